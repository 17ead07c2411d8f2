package app.melrozo.product;

import android.view.View;

/**
 * Routes each click to one owner handler by kind; kinds 0 and 2 both adjust the ddw quantity, and
 * any kind above 3 falls to the secondary ddw handler.
 */
public final class ProductClickListener implements View.OnClickListener {
    // field kind: selects which handler of the owner runs on click
    public final int kind;
    // field owner: the ProductEditFragment this listener was created by, used for delegation
    public final ProductEditFragment owner;

    public ProductClickListener(ProductEditFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: owner.adjustDdwQty(view); break;
            // Pops the current fragment off the owner's host with a null result and false flag.
            case 1: owner.mainActivity.popFragment(null, false); break;
            case 2: owner.adjustDdwQty(view); break;
            case 3: owner.adjustXdwQty(view); break;
            default: owner.adjustSecondaryDdwQty(view); break;
        }
    }
}
