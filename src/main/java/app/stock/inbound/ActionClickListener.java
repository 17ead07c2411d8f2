/*
 * Click handler shared by several buttons of the stock-in line editor; the kind given at
 * construction decides which editor step runs, as the switch shows. Kind 1 instead opens a date
 * dialog whose listener writes the chosen day back.
 */
package app.stock.inbound;

import android.view.View;

import app.dialog.DateCalendarDialogFragment;
import app.main.MainActivity;
import app.table.Row;
import app.util.CommonUtils;
import app.util.UiHelper;

/**
 * Buttons of the stock-in line editor: kind 0 steps the floating bar's small-unit count, 1 picks
 * the production date, 2 steps the middle-unit count, 3 the floating bar's big-unit count, any
 * other kind the floating bar's middle-unit count.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ProductInEditFragment owner;
    public final int kind;

    public ActionClickListener(ProductInEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.onSecondAuxQuantityStep(view);
                return;
            case 1: {
                DateCalendarDialogFragment dialog = new DateCalendarDialogFragment();
                // the chosen day goes to the shown date, the edited row and its cart row
                dialog.dateListener = date -> {
                    String day = CommonUtils.formatDay(date);
                    owner.binding.setTitle(day);
                    owner.inboundRow.setString("produceDate", day);
                    if (owner.inboundRow.getExtra("EditGwcRow") != null) {
                        ((Row) owner.inboundRow.getExtra("EditGwcRow")).setString("produceDate", day);
                    }
                };
                // The current activity must be a MainActivity for this cast to hold.
                dialog.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "selectDate");
                return;
            }
            case 2:
                owner.onPieceQuantityStep(view);
                return;
            case 3:
                owner.onSecondBoxQuantityStep(view);
                return;
            default:
                owner.onSecondPieceQuantityStep(view);
        }
    }
}
