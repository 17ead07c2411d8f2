package app.alterex;

import ui.cart.CartDialogFragment;

/**
 * Callback handed to the cart dialog opened from the barcode lookup.
 */
public final class PickerCallback implements CartDialogFragment.CartCallback {
    /**
     * Holds the detail fragment so the cart dialog's callbacks can reach the bill being audited.
     */
    public final StockInDetailFragment fragment;

    public PickerCallback(StockInDetailFragment fragment) {
        this.fragment = fragment;
    }
}
