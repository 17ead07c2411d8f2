/*
 * Closes the stock check list screen once the confirm dialog answers; the flag is not read, so
 * either answer pops the screen.
 */
package app.stocktake;

import app.dialog.ConfirmDialog;

public final class ConfirmCallback implements ConfirmDialog.ConfirmListener {
    public final InventoryListFragment fragment;

    public ConfirmCallback(InventoryListFragment inventoryListFragment) {
        this.fragment = inventoryListFragment;
    }

    @Override
    public final void onConfirm(boolean z) {
        this.fragment.mainActivity.popFragment(null,false);
    }
}
