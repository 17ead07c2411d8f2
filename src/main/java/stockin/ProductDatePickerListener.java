/*
 * Routes view clicks to a StockInEditFragment action chosen by kind. Kind 1 opens a date picker
 * whose choice is written back through ProductDateSelectionListener. Kinds 0, 2 and 3 call
 * onUnit3Stepped3, onUnit2Stepped and onUnit1Stepped2, and any other value calls onUnit2Stepped2.
 */
package stockin;

import android.view.View;

import app.dialog.DateCalendarDialogFragment;
import app.main.MainActivity;
import app.util.UiHelper;

public final class ProductDatePickerListener implements View.OnClickListener {

    public final int kind;
    public final StockInEditFragment owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.onUnit3Stepped3(view);
                return;
            case 1: {
                StockInEditFragment fragment = this.owner;
                int initialState = StockInEditFragment.INITIAL_STATE;
                fragment.getClass();
                DateCalendarDialogFragment dialogFragment = new DateCalendarDialogFragment();
                // The listener is attached before show, so a date picked in the dialog reaches the
                // owner fragment.
                dialogFragment.dateListener = new ProductDateSelectionListener(fragment);
                // UiHelper.currentActivity must be a MainActivity here, or the cast throws. The
                // dialog is added under the tag selectDate.
                dialogFragment.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "selectDate");
                return;
            }
            case 2:
                owner.onUnit2Stepped(view);
                return;
            case 3:
                owner.onUnit1Stepped2(view);
                return;
            default:
                owner.onUnit2Stepped2(view);
                return;
        }
    }

    public ProductDatePickerListener(StockInEditFragment stockInEditFragment, int kind) {
        this.kind = kind;
        this.owner = stockInEditFragment;
    }
}
