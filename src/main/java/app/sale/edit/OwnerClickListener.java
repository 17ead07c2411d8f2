/*
 * Dispatches a click by the integer code fixed at construction: code 1 pops the current fragment
 * through the owner's main activity, and codes 0, 2 and 3 and every other value call the owner's
 * step methods with the clicked view.
 */
package app.sale.edit;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {

    public final SaleEditFragment owner;
    public final int action;

    public OwnerClickListener(SaleEditFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                owner.stepPiecesAlt(view);
                break;
            case 1:
                owner.mainActivity.popFragment(null, false);
                break;
            case 2:
                owner.stepBox(view);
                break;
            case 3:
                owner.stepPieces(view);
                break;
            default:
                owner.stepAltBox(view);
                break;
        }
    }
}
