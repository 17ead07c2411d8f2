/*
 * Routes clicks from the stocktake edit screen back to the owning StocktakeEditFragment, and the
 * index given at construction picks what each click does. Most indexes delegate to one of the
 * owner's step handlers. Index 1 opens a date dialog whose result flows through
 * DatePickedListener. Index 2 clears the counted quantities in place and saves the record.
 */
package app.stocktake2;

import android.view.View;

import app.dialog.DateCalendarDialogFragment;
import app.main.MainActivity;
import app.util.UiHelper;

import java.math.BigDecimal;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of the listener; 0 to 4 select their own branch, and any other value,
     * negative ones included, runs the default branch.
     */
    public final int index;
    public final StocktakeEditFragment owner;

    public ActionClickListener(final StocktakeEditFragment owner, final int index) {
        super();
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        switch (index) {
            case 0:
                owner.onSecondaryStepClick(view);
                break;
            case 1:
                final StocktakeEditFragment fragment = owner;
                final DateCalendarDialogFragment newFragment = new DateCalendarDialogFragment();
                // The picked date comes back through DatePickedListener, which writes it into the
                // owner's record and saves it.
                newFragment.dateListener = new DatePickedListener(fragment);
                // The cast requires UiHelper.currentActivity to be a MainActivity at click time;
                // any other activity throws ClassCastException.
                newFragment.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "selectDate");
                break;
            case 2: //数量清0
                final StocktakeEditFragment fragment2 = owner;
                // Marks "spsl" and "sfpd" as "0", then blanks the three action-layout fields and
                // the three quantity inputs.
                fragment2.stocktakeRecord.setString("spsl", "0");
                fragment2.stocktakeRecord.setString("sfpd", "0");
                fragment2.binding.actionLayout.setDate("");
                fragment2.binding.actionLayout.setQuantity("");
                fragment2.binding.actionLayout.setLocation("");
                fragment2.primaryQuantityEdit.setText("");
                fragment2.secondaryQuantityEdit.setText("");
                fragment2.tertiaryQuantityEdit.setText("");

                // The amounts are zeroed before saveRecord so the save sees the cleared values.
                fragment2.primaryAmount = BigDecimal.ZERO;
                fragment2.secondaryAmount = BigDecimal.ZERO;
                fragment2.tertiaryAmount = BigDecimal.ZERO;

                fragment2.saveRecord();
                break;
            case 3:
                owner.onTertiaryStepClick(view);
                break;
            case 4:
                owner.onSecondaryQuantityStep(view);
                break;
            default:
                owner.onQuaternaryStepClick(view);
                break;
        }
    }
}
