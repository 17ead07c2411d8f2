/*
 * Handles the big-unit buttons and the image of a TransferItemView. Index 0 adds one big unit, 1
 * removes one with a floor of zero, and any other index (2, the image) opens the full editor.
 */
package app.transfer.ui;

import android.view.View;

import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class TransferQuantityClickListener implements View.OnClickListener {
    public final TransferEditAdapter.TransferItemView itemView;
    public final int index;

    public TransferQuantityClickListener(TransferEditAdapter.TransferItemView itemView, int index) {
        this.index = index;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.itemView.bigQuantityEdit.requestFocus();
                TransferEditAdapter.TransferItemView transferItemView = this.itemView;
                // Only the count field and the bar text change; focus moves to the big field
                // first.
                transferItemView.bigUnitCount = transferItemView.bigUnitCount.add(BigDecimal.ONE);
                this.itemView.binding.includedBar.setAddress(ConvertUtils.decimalToString(this.itemView.bigUnitCount));
                return;
            case 1:
                this.itemView.bigQuantityEdit.requestFocus();
                // A zero count stays unchanged. Any result at or below zero clamps to zero, for
                // example 0.5 becomes 0.
                if (this.itemView.bigUnitCount.compareTo(BigDecimal.ZERO) != 0) {
                    transferItemView = this.itemView;
                    BigDecimal bigDecimal = BigDecimal.ZERO;
                    if (this.itemView.bigUnitCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) > 0) {
                        bigDecimal = this.itemView.bigUnitCount.subtract(BigDecimal.ONE);
                    }
                    transferItemView.bigUnitCount = bigDecimal;
                    this.itemView.binding.includedBar.setAddress(ConvertUtils.decimalToString(this.itemView.bigUnitCount));
                    return;
                }
                return;
            // Reached by the image tap, index 2.
            default:
                TransferEditAdapter.TransferItemView.showEditDialog(this.itemView);
                return;
        }
    }
}
