/*
 * Click handler for a cart item's middle-unit buttons and two other views, chosen by action.
 * Action 0 inserts an empty copy of the row right after it, 1 and 2 add or remove one middle unit
 * without going below zero, and anything else opens the edit dialog.
 */
package app.cartedit;

import android.view.View;

import java.math.BigDecimal;

import app.table.Row;
import app.util.ConvertUtils;

public final class CartRowClickListener implements View.OnClickListener {

    public final CartAdapter.CartItemView item;

    public CartRowClickListener(final CartAdapter.CartItemView item, final int action) {
        this.action = action;
        this.item = item;
    }

    public final int action;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // The clone starts with zero sfsl, quantity and amount and carries the newAddRow
                // flag, so load flashes it once. It goes into the table at the next index, and the
                // adapter's listener then places it in the list.
                Row newRow = this.item.row.clone();
                newRow.setString("sfsl", "0");
                newRow.setString("quantity", "0");
                newRow.setString("amount", "0");
                newRow.putExtra("1", "newAddRow");
                //将新的明细插入到购物车中
                int index = this.item.row.table.indexOfRow(this.item.row) + 1;
                this.item.row.table.insertRow(index, newRow);
                if (this.item.addRowListener != null) {
                    this.item.addRowListener.onResult(index, newRow);
                }
                break;
            case 1:
                this.item.middleUnitEdit.requestFocus();

                this.item.k_middle = this.item.k_middle.add(BigDecimal.ONE);
                item.binding.includeHeader.setPassword(ConvertUtils.decimalToString(this.item.k_middle));

                break;
            case 2:
                this.item.middleUnitEdit.requestFocus();
                if (this.item.k_middle.compareTo(BigDecimal.ZERO) == 0) {
                    break;
                }
                // Same floor as the large minus: 1 becomes 0, and 0.5 becomes 0.
                this.item.k_middle = this.item.k_middle.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : this.item.k_middle.subtract(BigDecimal.ONE);
                item.binding.includeHeader.setPassword(ConvertUtils.decimalToString(this.item.k_middle));
                break;
            default:
                CartAdapter.CartItemView.showEditDialog(this.item);
                break;
        }
    }
}
