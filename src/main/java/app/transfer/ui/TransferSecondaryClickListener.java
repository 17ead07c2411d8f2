/*
 * Handles the note, the small-unit buttons and the bottom panel of a TransferItemView. Index 0
 * opens a sale-type chooser, 1 and 2 raise or lower the small-unit count, and any other index (3,
 * the bottom panel) opens the full editor.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.View;

import app.base.CallbackDispatcher;
import app.dialog.GoodsSelectDialog;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.util.ConvertUtils;
import app.util.UiHelper;

import java.math.BigDecimal;

public final class TransferSecondaryClickListener implements View.OnClickListener {
    public final TransferEditAdapter.TransferItemView itemView;
    public final int index;

    public TransferSecondaryClickListener(TransferEditAdapter.TransferItemView itemView, int index) {
        this.index = index;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // The sale-type list is loaded once per item view and reused on later taps.
                if (this.itemView.saleTypes == null) {
                    this.itemView.saleTypes = DataHelper.queryDefaultSettings();
                }
                // The chooser opens only when there are at least two options; with zero or one,
                // the tap does nothing.
                if (this.itemView.saleTypes.getRowCount() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "选择销售类型");
                    bundle.putString("unitName", this.itemView.product.bigUnitName);
                    // The second value of the customer price pair is scaled to a big-unit price
                    // for the dialog, for example 1.5 × 12 = 18.0.
                    bundle.putString("price", ((BigDecimal) this.itemView.product.resolvePrice(this.itemView.getKhda()).second).multiply(new BigDecimal("" + this.itemView.product.conversionRate)).toPlainString());
                    GoodsSelectDialog dialog = new GoodsSelectDialog();
                    dialog.setArguments(bundle);
                    // The dialog shows the cached list and gets the item view as its parent
                    // through a CallbackDispatcher.
                    dialog.rows = this.itemView.saleTypes;
                    dialog.parent = new CallbackDispatcher(18, this.itemView);
                    dialog.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), null);
                    return;
                }
                return;
            case 1:
                this.itemView.smallQuantityEdit.requestFocus();
                TransferEditAdapter.TransferItemView transferItemView = this.itemView;
                // Only the small count field and the bar text change; quantity is not recalculated
                // here.
                transferItemView.smallUnitCount = transferItemView.smallUnitCount.add(BigDecimal.ONE);
                this.itemView.binding.includedBar.setServer(ConvertUtils.decimalToString(this.itemView.smallUnitCount));
                return;
            case 2:
                this.itemView.smallQuantityEdit.requestFocus();
                // A zero count stays unchanged. Any result at or below zero clamps to zero, so 1
                // becomes 0.
                if (this.itemView.smallUnitCount.compareTo(BigDecimal.ZERO) != 0) {
                    transferItemView = this.itemView;
                    BigDecimal bigDecimal = BigDecimal.ZERO;
                    if (this.itemView.smallUnitCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) > 0) {
                        bigDecimal = this.itemView.smallUnitCount.subtract(BigDecimal.ONE);
                    }
                    transferItemView.smallUnitCount = bigDecimal;
                    this.itemView.binding.includedBar.setServer(ConvertUtils.decimalToString(this.itemView.smallUnitCount));
                    return;
                }
                return;
            default:
                TransferEditAdapter.TransferItemView.showEditDialog(this.itemView);
                return;
        }
    }
}
