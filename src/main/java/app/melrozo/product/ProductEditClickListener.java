package app.melrozo.product;

import android.view.View;

import app.util.UiHelper;

/**
 * Shared click listener for the product edit screen; kind picks the handler, and any kind not 0 to
 * 3 runs the secondary zdw handler.
 */
public final class ProductEditClickListener implements View.OnClickListener {
    // field kind: selects which handler of the owner runs on click
    public final int kind;
    // field owner: the ProductEditFragment this listener was created by, used for delegation
    public final ProductEditFragment owner;

    public ProductEditClickListener(ProductEditFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: owner.adjustSecondaryXdwQty(view); break;
            // Opens the edit dialog on the current activity for the owner's remark field.
            case 1: UiHelper.showEditDialog(UiHelper.currentActivity, owner.remarkEdit); break;
            case 2: owner.adjustZdwQty(view); break;
            case 3: owner.adjustXdwQty(view); break;
            default: owner.adjustSecondaryZdwQty(view); break;
        }
    }
}
