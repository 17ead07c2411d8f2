/*
 * Dispatches a click by the integer code fixed at construction: code 1 opens an edit dialog for
 * the remark field, while codes 0, 2 and 3 and the default call the owner's step methods with the
 * clicked view.
 */
package app.sale.edit;

import android.view.View;

import app.util.UiHelper;

public final class EditClickListener implements View.OnClickListener {

    public final SaleEditFragment owner;
    public final int action;

    public EditClickListener(SaleEditFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Codes above 3 or below 0 all reach the default branch.
        switch (action) {
            case 0:
                owner.stepPiecesAlt(view);
                break;
            case 1:
                UiHelper.showEditDialog(UiHelper.currentActivity, owner.remarkEdit);
                break;
            case 2:
                owner.stepBoxAlt(view);
                break;
            case 3:
                owner.stepPieces(view);
                break;
            default:
                owner.stepAltBoxAlt(view);
                break;
        }
    }
}
