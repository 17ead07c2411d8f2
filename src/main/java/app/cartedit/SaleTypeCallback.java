/*
 * Applies a loaded sale type to the owning cart row through updateSaleType, then has the row
 * refresh its price state with refreshPriceState.
 */
package app.cartedit;

import app.melrozo.config.Sale;
import app.sync.SalesTypeLoader;

public final class SaleTypeCallback implements SalesTypeLoader.SalesTypeCallback {
    public final CartAdapter.CartItemView owner;

    @Override // app.sync.SalesTypeLoader.SalesTypeCallback
    public final void onLoaded(Sale sale) {
        CartAdapter.CartItemView.updateSaleType(this.owner, sale);
        this.owner.refreshPriceState();
    }

    public SaleTypeCallback(CartAdapter.CartItemView itemView) {
        this.owner = itemView;
    }
}
