package app.cartedit;

import app.melrozo.config.Sale;
import app.sync.SalesTypeLoader;

/**
 * Applies a loaded sale type to the item, then refreshes its price display.
 */
public final class SaleTypeCallback implements SalesTypeLoader.SalesTypeCallback {
    public final ItemEditor.ItemView owner;

    @Override // app.sync.SalesTypeLoader.SalesTypeCallback
    public final void onLoaded(Sale sale) {
        ItemEditor.ItemView.applySaleType(this.owner, sale);
        this.owner.refreshPriceState();
    }

    public SaleTypeCallback(ItemEditor.ItemView itemView) {
        this.owner = itemView;
    }
}
