/*
 * Follows the same pattern as OrderActionHandler for the other editor buttons. The kind fixed at
 * construction chooses the owner method that handles the tap, and the tapped view is passed on to
 * the adjust methods.
 */
package app.stockin2;

import android.view.View;

import app.util.UiHelper;

/**
 * Buttons of the gift stock-in line editor: kind 0 steps the floating bar's small-unit count, 1
 * edits the remark in a dialog, 2 steps the middle-unit count, 3 the small-unit count, any other
 * kind the floating bar's middle-unit count.
 */
public final class QuantityClickListener implements View.OnClickListener {
    public final StockInEditFragment owner;
    public final int kind;

    public QuantityClickListener(StockInEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.onXdwAdjust2(view);
                return;
            case 1:
                // The dialog is handed the remark field itself rather than a copy of its text,
                // together with the activity that UiHelper keeps as current.
                UiHelper.showEditDialog(UiHelper.currentActivity, owner.remarkEdit);
                return;
            case 2:
                owner.onZdwAdjust(view);
                return;
            case 3:
                owner.onXdwAdjust(view);
                return;
            default:
                owner.onFzdwAdjust(view);
        }
    }
}
