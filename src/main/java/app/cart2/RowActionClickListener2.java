package app.cart2;

import app.melrozo.config.ResultListener;
import app.table.Row;
import app.util.ConvertUtils;

import java.math.BigDecimal;

/**
 * Click handler for a cart row: 0 inserts a zeroed copy after the row, 1 and 2 step the middle
 * unit, and any other value opens the dialog.
 */
public final class RowActionClickListener2 implements android.view.View.OnClickListener {
	@Override
	public void onClick(final android.view.View view) {
		switch (action) {
			case 0:
				Row newRow = owner.row.clone();
				// The copy starts at zero quantity and amount and is flagged so that load flashes
				// it once.
				newRow.setString("quantity", "0");
				newRow.setString("amount", "0");
				newRow.putExtra("1", "newAddRow");
				// The copy goes directly below the source row; the listener receives that index.
				int index = owner.row.table.indexOfRow(owner.row) + 1;
				owner.row.table.insertRow(index, newRow);
				ResultListener listener = owner.newRowListener;
				if (listener != null) {
					listener.onResult(index, newRow);
				}
				break;
			case 1:
				owner.midUnitInput.requestFocus();
				owner.midUnitQty = owner.midUnitQty.add(BigDecimal.ONE);
				owner.binding.quantityEditor.setPassword((ConvertUtils.decimalToString(owner.midUnitQty)));
				break;
			case 2:
				owner.midUnitInput.requestFocus();

				if (owner.midUnitQty.compareTo(BigDecimal.ZERO) != 0) {


					// Decrementing never goes below zero; a fractional value under 1 is set to 0.
					if (owner.midUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
						owner.midUnitQty = BigDecimal.ZERO;
					} else {
						owner.midUnitQty = owner.midUnitQty.subtract(BigDecimal.ONE);
					}

					owner.binding.quantityEditor.setPassword((ConvertUtils.decimalToString(owner.midUnitQty)));
				}
				break;
			default:
				CartItemView.showItemDialog(owner);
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
