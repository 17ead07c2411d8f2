/*
 * Receives the loaded sales type, keeps it on the owner as saleType and binds it to the body
 * binding's edit state, so the screen shows the selection.
 */
package app.sale.edit;

import app.melrozo.config.Sale;
import app.sync.SalesTypeLoader;

public final class ProductSelectedListener implements SalesTypeLoader.SalesTypeCallback {
    public final SaleEditFragment owner;

    public ProductSelectedListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(Sale saleType) {
        owner.saleType = saleType;
        // 显示选中的销售类型
        owner.binding.bodyBinding.setEditState(owner.saleType);
    }
}
