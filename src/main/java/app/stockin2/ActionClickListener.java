/*
 * Click handler shared by several buttons of the gift stock-in line editor. The kind selects which
 * editor step runs, as the switch shows. Kind 1 opens a date dialog whose chosen day goes to the
 * title, to boundRow and to any linked cart row.
 */
package app.stockin2;

import android.view.View;

import app.dialog.DateCalendarDialogFragment;
import app.main.MainActivity;
import app.table.Row;
import app.util.CommonUtils;
import app.util.UiHelper;

/**
 * Buttons of the gift stock-in line editor: kind 0 steps the floating bar's small-unit count, 1
 * picks the production date, 2 steps the middle-unit count, 3 the floating bar's big-unit count,
 * any other kind the floating bar's middle-unit count.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final StockInEditFragment owner;
    public final int kind;

    public ActionClickListener(StockInEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.onXdwAdjust2(view);
                return;
            case 1: {
                DateCalendarDialogFragment dialog = new DateCalendarDialogFragment();
                // the chosen day goes to the shown date, the edited row and its cart row
                dialog.dateListener = date -> {
                    String day = CommonUtils.formatDay(date);
                    owner.binding.setTitle(day);
                    owner.boundRow.setString("produceDate", day);
                    if (owner.boundRow.getExtra("EditGwcRow") != null) {
                        ((Row) owner.boundRow.getExtra("EditGwcRow")).setString("produceDate", day);
                    }
                };
                // The current activity must be a MainActivity for this cast to hold.
                dialog.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "selectDate");
                return;
            }
            case 2:
                owner.onZdwAdjust(view);
                return;
            case 3:
                owner.onDdwAdjust2(view);
                return;
            default:
                owner.onFzdwAdjust(view);
        }
    }
}
