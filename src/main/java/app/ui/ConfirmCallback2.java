/*
 * Confirm-dialog listener for the stock search screen that pops the current fragment off the
 * owner's activity, whichever choice is passed in.
 */
package app.ui;

import app.dialog.ConfirmDialog;

public final class ConfirmCallback2 implements ConfirmDialog.ConfirmListener {
    public final StockSearchFragment owner;

    @Override
    public void onConfirm(boolean select) {
        this.owner.mainActivity.popFragment(null, false);
    }

    public ConfirmCallback2(StockSearchFragment fragment) {
        this.owner = fragment;
    }
}
