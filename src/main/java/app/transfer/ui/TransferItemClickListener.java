/*
 * Handles taps on parts of a TransferItemView, with the index chosen in the item view's
 * constructor. Index 0 duplicates the row with zero quantities, 1 and 2 raise or lower the
 * middle-unit count, and any other index opens the full editor.
 */
package app.transfer.ui;

import android.view.View;

import app.table.Row;
import app.util.ConvertUtils;

import java.math.BigDecimal;

/**
 * Shared by the photo (0), the middle increment and decrement buttons (1, 2) and the left panel
 * (3).
 */
public final class TransferItemClickListener implements View.OnClickListener {
    public final TransferEditAdapter.TransferItemView itemView;
    public final int index;

    public TransferItemClickListener(TransferEditAdapter.TransferItemView itemView, int index) {
        this.index = index;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // The clone has quantity, amount and sfsl reset to "0" and is flagged so that load
                // blinks it once. It goes directly after the source row in the table; for example,
                // a source at index 4 puts the copy at index 5, and that index is passed to the
                // listener.
                Row newRow = this.itemView.row.clone();
                newRow.setString("sfsl", "0");
                newRow.setString("quantity", "0");
                newRow.setString("amount", "0");
                newRow.putExtra("1", "newAddRow");
                int position = this.itemView.row.table.indexOfRow(this.itemView.row) + 1;
                this.itemView.row.table.insertRow(position, newRow);
                if (this.itemView.addNewRowListener != null) {
                    this.itemView.addNewRowListener.onResult(position, newRow);
                    return;
                }
                return;
            case 1:
                this.itemView.midQuantityEdit.requestFocus();
                TransferEditAdapter.TransferItemView transferItemView = this.itemView;
                // Only the count field and the bar text change here; quantity and the row are not
                // recalculated in this method.
                transferItemView.midUnitCount = transferItemView.midUnitCount.add(BigDecimal.ONE);
                this.itemView.binding.includedBar.setPassword(ConvertUtils.decimalToString(this.itemView.midUnitCount));
                return;
            case 2:
                this.itemView.midQuantityEdit.requestFocus();
                // A zero count is left unchanged. Otherwise the count drops by one and clamps at
                // zero, so 1 becomes 0 and 0.5 also becomes 0.
                if (this.itemView.midUnitCount.compareTo(BigDecimal.ZERO) != 0) {
                    transferItemView = this.itemView;
                    BigDecimal bigDecimal = BigDecimal.ZERO;
                    if (this.itemView.midUnitCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) > 0) {
                        bigDecimal = this.itemView.midUnitCount.subtract(BigDecimal.ONE);
                    }
                    transferItemView.midUnitCount = bigDecimal;
                    this.itemView.binding.includedBar.setPassword(ConvertUtils.decimalToString(this.itemView.midUnitCount));
                    return;
                }
                return;
            default:
                TransferEditAdapter.TransferItemView.showEditDialog(this.itemView);
                return;
        }
    }
}
