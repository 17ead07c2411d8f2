/*
 * Handles clicks on an item view, with the action fixed when the listener is built. Action 0
 * copies the current row into the table right after itself. Action 1 adds one to midUnitQty.
 * Action 2 subtracts one, with a floor of zero. Any other code opens the inbound dialog. Steps 1
 * and 2 move focus to priceInput first and write the new value to the binding's password field.
 */
package app.cart2;

import android.view.View;

import java.math.BigDecimal;

import app.table.Row;
import app.util.ConvertUtils;

public final class RowActionClickListener implements View.OnClickListener {
	public final int action;
	public final InboundProductItemView owner;
	
	public RowActionClickListener(InboundProductItemView item, int key) {
		action = key;
		owner = item;
	}
	@Override
	public final void onClick(View view) {
		switch (action) {
		case 0: {
			InboundProductItemView inboundProductItemView = owner;
			// 复制当前行，数量和金额清零后插入到当前行之后
			Row newRow = inboundProductItemView.currentRow.clone();
			newRow.setString("quantity", "0");
			newRow.setString("amount", "0");
			newRow.putExtra("1", "newAddRow");
			// The copy goes directly after the original, so the original is at pos - 1.
			int pos = inboundProductItemView.currentRow.table.indexOfRow(inboundProductItemView.currentRow) + 1;
			// The row is inserted into the table before the listener is called. CartAdapter's
			// addRowListener relies on this: it reads table row pos - 1 to find the original.
			inboundProductItemView.currentRow.table.insertRow(pos, newRow);
			// The listener is optional; without it the table still gets the copy, but no one is
			// told.
			if (inboundProductItemView.newRowListener != null) {
				inboundProductItemView.newRowListener.onResult(pos, newRow);
			}
			break;
		}
		case 1: {
			InboundProductItemView inboundProductItemView2 = owner;
			inboundProductItemView2.priceInput.requestFocus();
			inboundProductItemView2.midUnitQty = inboundProductItemView2.midUnitQty.add(BigDecimal.ONE);
			inboundProductItemView2.binding.divider.setPassword(ConvertUtils.decimalToString(inboundProductItemView2.midUnitQty));
			break;
		}
		case 2: {
			InboundProductItemView inboundProductItemView3 = owner;
			inboundProductItemView3.priceInput.requestFocus();
			// At zero the method returns after moving focus, so nothing is written.
			if (inboundProductItemView3.midUnitQty.compareTo(BigDecimal.ZERO) == 0) {
				return;
			}
			// A result of zero or below becomes 0. For example, 0.5 gives 0, while 4 gives 3.
			inboundProductItemView3.midUnitQty = inboundProductItemView3.midUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : inboundProductItemView3.midUnitQty.subtract(BigDecimal.ONE);
			inboundProductItemView3.binding.divider.setPassword(ConvertUtils.decimalToString(inboundProductItemView3.midUnitQty));
			break;
		}
		
		default: {
			InboundProductItemView.showInboundDialog(owner);
			break;
		}
		
		}
	}
}
