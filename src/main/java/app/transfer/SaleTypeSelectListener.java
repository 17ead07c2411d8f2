/*
 * Applies a sale type picked in the list dialog. The row's id loads the matching Sale, which
 * becomes the fragment's saleType and is shown in the edit binding. Then the sale price is
 * reloaded, the total updated and the row saved, in that order.
 */
package app.transfer;

import app.dialog.SelectListDialog;
import app.sync.SalesTypeLoader;
import app.table.Row;

/** 选中的销售类型（XT_MJCS 行）写入明细：重取价格、刷新金额后保存。 */
public final class SaleTypeSelectListener implements SelectListDialog.ItemSelectListener {
    public final TransferEditFragment owner;

    public SaleTypeSelectListener(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(Row item) {
        owner.saleType = SalesTypeLoader.loadSalesType(item.getInt("id"));
        owner.binding.editIncludeBinding.setEditState(owner.saleType);
        owner.loadSalePrice();
        owner.updateTotalPrice();
        owner.saveEditResult();
    }
}
