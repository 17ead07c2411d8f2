/*
 * Callback that applies a loaded sale type to a cart item and then refreshes that item's pricing,
 * in that order.
 */
package app.sale;

import app.melrozo.config.Sale;
import app.sync.SalesTypeLoader;

public final class SaleTypeSelectListener implements SalesTypeLoader.SalesTypeCallback {
    public final CartListAdapter.CartItemView owner;

    public SaleTypeSelectListener(CartListAdapter.CartItemView view) {
        this.owner = view;
    }
    @Override
    public final void onLoaded(Sale priceEntry) { CartListAdapter.CartItemView.applySaleType(this.owner, priceEntry);
        owner.refreshPricing();}
}
