package app.transfer.ui;

import app.melrozo.config.Sale;
import app.sync.SalesTypeLoader;

/** Lambda: Sale type selection callback → apply sale type to item view */
final class SaleTypeSelectCallback implements SalesTypeLoader.SalesTypeCallback {
    private final TransferEditAdapter.TransferItemView fragment;

    SaleTypeSelectCallback(TransferEditAdapter.TransferItemView fragment) { this.fragment = fragment; }

    @Override
    public void onLoaded(Sale item) {
        // The sale type is applied first so that refreshPrice works from it.
        TransferEditAdapter.TransferItemView.applySaleType(fragment, item);
        fragment.refreshPrice();
    }
}
