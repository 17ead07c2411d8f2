/*
 * Routes a click to one of the owner's quantity handlers by kind, except kind 1, which opens a
 * date picker; a kind above 3 or below 0 reaches the default branch.
 */
package app.melrozo.product;

import android.view.View;

import app.dialog.DateCalendarDialogFragment;

import app.main.MainActivity;

import app.util.UiHelper;

public final class ProductDateClickListener implements View.OnClickListener {
    // field kind: selects which handler of the owner runs on click
    public final int kind;
    // field owner: the ProductEditFragment this listener was created by, used for delegation
    public final ProductEditFragment owner;

    public ProductDateClickListener(ProductEditFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: owner.adjustSecondaryXdwQty(view); break;
            case 1: {
                ProductEditFragment owner = this.owner;
                // The picked date goes to ProductDateSelectedListener, which stores it on the
                // draft; the current activity must be a MainActivity for the cast below.
                DateCalendarDialogFragment dlg = new DateCalendarDialogFragment();
                dlg.dateListener = new ProductDateSelectedListener(owner);
                dlg.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "selectDate");
                break;
            }
            case 2: owner.adjustZdwQty(view); break;
            case 3: owner.adjustSecondaryDdwQty(view); break;
            default: owner.adjustSecondaryZdwQty(view); break;
        }
    }
}
