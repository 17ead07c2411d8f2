/*
 * Reacts to a result by reloading the line's counts, date and price from its row, recomputing
 * quantity and amount, and notifying the change listener.
 */
package app.cart;

import app.melrozo.config.ResultListener;
import app.table.Row;

import app.base.CallbackDispatcher;

public final class ProductCallback implements ResultListener {
    public final ProductAdapter.ProductItemView owner;

    @Override

    public final void onResult(int i, Row row) {
        // refreshFields runs first so that updateQuantity works from counts split out of the row's
        // stored quantity.
        ProductAdapter.ProductItemView.refreshFields(owner);
        ProductAdapter.ProductItemView.updateQuantity(owner);
        ProductAdapter.ProductItemView.ChangeListener listener = owner.listener;
        if (listener != null) {
            ((CallbackDispatcher) listener).onRefresh();
        }
    }

    public ProductCallback(ProductAdapter.ProductItemView owner) {
        this.owner = owner;
    }
}
