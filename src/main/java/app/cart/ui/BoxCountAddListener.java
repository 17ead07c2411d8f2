/*
 * Handles clicks on one cart ProductRow, with the behavior set by the action code fixed at
 * construction. Code 0 clones the row's data row with zero quantity and amount, inserts the clone
 * just below the original in the same table, and hands it to the row's add-new-row listener. Codes
 * 1 and 2 focus the piece input, step the piece count up or down, and push the new text to the
 * binding. Any other code opens the goods edit fragment for the row.
 */
package app.cart.ui;

import android.view.View;

import java.math.BigDecimal;

import app.melrozo.config.ResultListener;
import app.table.Row;
import app.util.ConvertUtils;

public final class BoxCountAddListener implements View.OnClickListener {
    /**
     * CartAdapter.ProductRow wires code 0 to the arrow image, codes 1 and 2 to the piece up and
     * down buttons, and code 3 to the price layout.
     */
    public final int action;
    public final CartAdapter.ProductRow row;

    public BoxCountAddListener(CartAdapter.ProductRow row, int action) {
        this.row = row;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CartAdapter.ProductRow v = this.row;
                Row copyRow = v.rowData.clone();
                copyRow.setString("quantity", "0");
                copyRow.setString("amount", "0");
                // ProductRow.load reads and clears this flag, and flashes the new row once when it
                // is set.
                copyRow.putExtra("1", "newAddRow");
                int indexOfRow = v.rowData.table.indexOfRow(v.rowData);
                v.rowData.table.insertRow(indexOfRow + 1, copyRow);
                ResultListener resultListener = v.onAddNewRowListener;
                // With no listener, the table still holds the clone, but no adapter list is told
                // about it.
                if (resultListener == null) {
                    return;
                }
                resultListener.onResult(indexOfRow + 1, copyRow);
                return;
            case 1:
                CartAdapter.ProductRow incRow = this.row;
                incRow.pieceInput.requestFocus();
                incRow.pieceCount = incRow.pieceCount.add(BigDecimal.ONE);
                incRow.binding.includedBinding.setServer(ConvertUtils.decimalToString(incRow.pieceCount));
                return;
            case 2:
                CartAdapter.ProductRow decRow = this.row;
                decRow.pieceInput.requestFocus();
                if (decRow.pieceCount.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                // The count is clamped at zero, so a fractional count such as 0.5 becomes 0
                // instead of -0.5.
                if (decRow.pieceCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
                    decRow.pieceCount = BigDecimal.ZERO;
                } else {
                    decRow.pieceCount = decRow.pieceCount.subtract(BigDecimal.ONE);
                }
                decRow.binding.includedBinding.setServer(ConvertUtils.decimalToString(decRow.pieceCount));
                return;
            default:
                CartAdapter.ProductRow.showRefundDialog(this.row);
                return;
        }
    }
}
