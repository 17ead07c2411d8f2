/*
 * Dispatches clicks for a CartItemView by action code. 0 inserts a zeroed copy of the item's row
 * just below it and reports it to addNewRowListener. 1 and 2 raise or lower the middle-unit
 * quantity by one and refocus the medium-unit field. Any other code opens the other-entry dialog.
 */
package app.cart2;

import cart.CartItemView;
import app.melrozo.config.ResultListener;
import app.table.Row;
import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class RowActionClickListener2 implements android.view.View.OnClickListener {
	@Override
	public void onClick(final android.view.View view) {
		switch (action) {
			case 0:
				// The clone keeps every other field but starts at zero quantity and amount, and
				// carries a "newAddRow" marker of "1".
				Row newRow = owner.gwcRow.clone();
				newRow.setString("quantity", "0");
				newRow.setString("amount", "0");
				newRow.putExtra("1", "newAddRow");
				// The insert goes one past the current row, e.g. a row at index 3 puts the copy at
				// 4. The listener receives that same index.
				int index = owner.gwcRow.table.indexOfRow(owner.gwcRow) + 1;
				owner.gwcRow.table.insertRow(index, newRow);
				ResultListener listener = owner.addNewRowListener;
				if (listener != null) {
					listener.onResult(index, newRow);
				}
				break;
			case 1:
				owner.mediumUnitField.requestFocus();
				owner.middleUnitQty = owner.middleUnitQty.add(BigDecimal.ONE);
				owner.binding.spaceBinding.setPassword((ConvertUtils.decimalToString(owner.middleUnitQty)));
				break;
			case 2:
				owner.mediumUnitField.requestFocus();

				// Zero stays zero without a text refresh. Any value that would fall to zero or
				// below becomes exactly zero, e.g. 0.7 gives 0.
				if (owner.middleUnitQty.compareTo(BigDecimal.ZERO) != 0) {


					if (owner.middleUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
						owner.middleUnitQty = BigDecimal.ZERO;
					} else {
						owner.middleUnitQty = owner.middleUnitQty.subtract(BigDecimal.ONE);
					}

					owner.binding.spaceBinding.setPassword((ConvertUtils.decimalToString(owner.middleUnitQty)));
				}
				break;
			default:
				CartItemView.showOtherEntryDialog(owner);
				break;
		}

	}

	public RowActionClickListener2(CartItemView paramCartItemView, int paramAction) {
		action = paramAction;
		this.owner = paramCartItemView;
	}

	private final int action;
	private final  CartItemView owner;
}
