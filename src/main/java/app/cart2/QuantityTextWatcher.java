/*
 * Copies a field's edited text into the owning cart item's large-unit quantity after each change,
 * then has CartItemView recompute the total quantity.
 */
package app.cart2;

import cart.CartItemView;
import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class QuantityTextWatcher implements TextWatcher {
	@Override
	public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
	}

	@Override
	public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
	}

	@Override
	public void afterTextChanged(final Editable editable) {
		// The value is stored first, so computeQuantity reads the new large-unit figure.
		owner.largeUnitQty = ConvertUtils.toDecimal(editable);
		CartItemView.computeQuantity(owner);
	}

	public QuantityTextWatcher(CartItemView paramCartItemView) {
		this.owner = paramCartItemView;
	}

	private final  CartItemView owner;
}
