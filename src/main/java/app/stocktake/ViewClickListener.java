/*
 * Routes a click inside the add-unchecked-product dialog by a fixed action code.
 */
package app.stocktake;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final StockCheckFragment.AddUncheckedProductDialog owner;

    @Override
    public final void onClick(View view) {
        // Action 0 dismisses the dialog; any other code hands the view to the dialog's own
        // onClick, e.g. action 1 reaches owner.onClick(view).
        switch(this.action) {
            case 0:
                StockCheckFragment.AddUncheckedProductDialog dialog = this.owner;
                dialog.dismiss();
                break;
            default:
                this.owner.onClick(view);
        }

    }

    public ViewClickListener(StockCheckFragment.AddUncheckedProductDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
