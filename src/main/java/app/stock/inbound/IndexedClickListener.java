/*
 * Click handler shared by several buttons of the stock-in line editor. The kind given at
 * construction picks the quantity step to run, or for kind 1 a dialog that edits the remark field.
 */
package app.stock.inbound;

import android.view.View;

import app.util.UiHelper;

/**
 * Buttons of the stock-in line editor: kind 0 steps the floating bar's small-unit count, 1 edits
 * the remark in a dialog, 2 steps the middle-unit count, 3 the small-unit count, any other kind the
 * floating bar's middle-unit count.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final ProductInEditFragment owner;
    public final int kind;

    public IndexedClickListener(ProductInEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.onSecondAuxQuantityStep(view);
                return;
            case 1:
                // The dialog edits remarkInput directly; whether that saves the row depends on
                // RemarkTextWatcher's focus check.
                UiHelper.showEditDialog(UiHelper.currentActivity, owner.remarkInput);
                return;
            case 2:
                owner.onPieceQuantityStep(view);
                return;
            case 3:
                owner.onAuxQuantityStep(view);
                return;
            default:
                owner.onSecondPieceQuantityStep(view);
        }
    }
}
