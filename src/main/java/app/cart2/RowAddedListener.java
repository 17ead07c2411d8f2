/*
 * When notified of a new row, reloads the owner from its own cart row: quantity and produce date,
 * the shown date, the unit split and the unit fields.
 */
package app.cart2;

import cart.CartItemView;
import app.melrozo.config.ResultListener;
import app.table.Row;

public final class RowAddedListener implements ResultListener {
	@Override
	public void onResult(final int i, final Row rowNew) {
		owner.quantity = owner.gwcRow.getInt("Quantity");
		owner.produceDate = owner.gwcRow.getString("produceDate");
		owner.binding.setName(owner.produceDate);
		owner.splitUnits(owner.quantity);
		owner.updateQuantityFields();
	}

	public RowAddedListener(CartItemView paramCartItemView) {
		this.owner = paramCartItemView;
	}

	private final  CartItemView owner;
}
