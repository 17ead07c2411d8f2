/*
 * Handles clicks for one row's copy and middle-unit buttons, and the action code fixed at
 * construction chooses the behavior. Code 0 clones the row with zero quantity and amount, inserts
 * it in the table and notifies the adapter. Codes 1 and 2 step midUnitQty by one. Any other code
 * opens the initial-stock dialog.
 */
package app.cart3;

import android.view.View;

import java.math.BigDecimal;

import app.table.Row;
import app.util.ConvertUtils;

public final class QuantityClickListener implements View.OnClickListener {

    public final InitialStockItemView row;
    public final int action;

    public QuantityClickListener(InitialStockItemView parent, int action) {
        this.action = action;
        this.row = parent;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The clone keeps the product and the other fields, but quantity and amount start
                // at zero. The "newAddRow" extra marks it as a copy.
                var newRow = (Row) row.gwcRow.clone();
                newRow.setString("quantity", "0");
                newRow.setString("amount", "0");
                newRow.putExtra("1", "newAddRow");

                var currId = row.gwcRow.table.indexOfRow(row.gwcRow);
                // The copy goes directly after its source in the table. CartAdapter relies on that
                // when it looks up position - 1 to find the source row.
                row.gwcRow.table.insertRow(currId + 1, newRow);

                // With no listener, the table gains the row but the displayed list is not told.
                if (row.onAddNewRowListener != null) {
                    row.onAddNewRowListener.onResult(currId + 1, newRow);
                }
                break;
            case 1:
                this.row.midUnitEdit.requestFocus();
                var qty = row.midUnitQty = row.midUnitQty.add(BigDecimal.ONE);
                row.binding.includedBinding.setPassword(ConvertUtils.decimalToString(qty));
                break;
            case 2:
                this.row.midUnitEdit.requestFocus();
                // Zero stays zero. Otherwise a value of one or less drops to 0, so a value such as
                // 0.4 never turns negative.
                if (row.midUnitQty.compareTo(BigDecimal.ZERO) != 0) {
                    qty = row.midUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : row.midUnitQty.subtract(BigDecimal.ONE);
                    row.midUnitQty = qty;
                    row.binding.includedBinding.setPassword(ConvertUtils.decimalToString(qty));
                }
                break;
            default:
                InitialStockItemView.showInitialStockDialog(row);
                break;
        }
    }

}
