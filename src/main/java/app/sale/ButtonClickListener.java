/*
 * Handles clicks on one cart item view, and index picks the action. 0 clones the item's row with
 * zero quantity and amount, inserts the clone just after it and reports it to the view's add-row
 * listener. 1 and 2 step the mid-unit quantity up or down and show it in the mid-unit field. Any
 * other index opens the return edit screen.
 */
package app.sale;

import android.view.View;

import java.math.BigDecimal;

import app.table.Row;
import app.util.ConvertUtils;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final CartListAdapter.CartItemView owner;

    public ButtonClickListener(CartListAdapter.CartItemView view, int type) {
      this.index = type;
      this.owner = view;
    }

    @Override
    public final void onClick(View v) {
      switch (index) {
        case 0:
          CartListAdapter.CartItemView view = owner;
          Row newRow = view.row.clone();
          newRow.setString("sfsl", "0");
          newRow.setString("quantity", "0");
          newRow.setString("amount", "0");
          // Marks the clone so that CartItemView.load() plays its fade-in animation once and then
          // clears the mark.
          newRow.putExtra("1", "newAddRow");
          int position = view.row.table.indexOfRow(view.row) + 1;
          view.row.table.insertRow(position, newRow);
          if (view.onAddNewRowListener != null)
            view.onAddNewRowListener.onResult(position, newRow);
          return;
        case 1:
          owner.midUnitInput.requestFocus();
          owner.midUnitQty = owner.midUnitQty.add(BigDecimal.ONE);
          owner.binding.includedBinding.setPassword(ConvertUtils.decimalToString(owner.midUnitQty));
          return;
        case 2:
          owner.midUnitInput.requestFocus();
          if (owner.midUnitQty.compareTo(BigDecimal.ZERO) != 0) {
            // Steps down by one but never goes below zero, so 0.5 becomes 0 instead of -0.5.
            owner.midUnitQty = owner.midUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : owner.midUnitQty.subtract(BigDecimal.ONE);
            owner.binding.includedBinding.setPassword(ConvertUtils.decimalToString(owner.midUnitQty));
          }
          return;
        default:// 退货
          CartListAdapter.CartItemView.openReturnDialog(owner);
          return;
      }
    }
  }
