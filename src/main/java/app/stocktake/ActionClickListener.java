/*
 * Routes a click on a StockCheckFragment view by the action code given at construction. Code 0
 * opens the dialog for adding an unchecked product, and any other code runs the fragment's back
 * handling.
 */
package app.stocktake;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final StockCheckFragment owner;
    public final int action;

    public ActionClickListener(StockCheckFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                StockCheckFragment.AddUncheckedProductDialog dialog = new StockCheckFragment.AddUncheckedProductDialog();
                // The listener is attached before show, so it is in place before the dialog can be
                // used.
                dialog.listener = new AddProductListener(owner);
                dialog.show(owner.getParentFragmentManager(), "addNotInventory");
                break;
            default:
                owner.onBackPressed();
                break;
        }
    }
}
