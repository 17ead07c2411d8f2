package app.cart2;

import app.melrozo.config.ResultListener;
import app.table.Row;

/**
 * Reloads this view's fields from its own row; the index and new row passed to it are not used.
 */
public final class RowAddedListener implements ResultListener {
	@Override
	public void onResult(final int i, final Row rowNew) {
		owner.quantity = owner.row.getInt("Quantity");
		owner.produceDate = owner.row.getString("produceDate");
		owner.binding.setUnit(owner.produceDate);
		owner.splitQuantity(owner.quantity);
		owner.refreshAmount();
		owner.refreshPriceText();
	}

	public RowAddedListener(CartItemView paramCartItemView) {
		this.owner = paramCartItemView;
	}

	private final  CartItemView owner;
}
