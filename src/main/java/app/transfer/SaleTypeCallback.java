/*
 * Receives the sale type that SalesTypeLoader loads in the background, stores it as the fragment's
 * saleType and pushes it into the edit binding so the edit area shows it.
 */
package app.transfer;

import app.melrozo.config.Sale;
import app.sync.SalesTypeLoader;

/** 明细行的销售类型无法直接取得时，异步取得的默认销售类型（1201）写入编辑页。 */
public final class SaleTypeCallback implements SalesTypeLoader.SalesTypeCallback {
    public final TransferEditFragment owner;

    public SaleTypeCallback(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(Sale sale) {
        owner.saleType = sale;
        owner.binding.editIncludeBinding.setEditState(sale);
    }
}
