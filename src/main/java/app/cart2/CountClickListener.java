/*
 * Handles clicks for a CartItemView's large-unit quantity by action code. 0 adds one, 1 subtracts
 * one, and any other code opens the owner's other-entry dialog. Both steps focus the large-unit
 * field and write the new value into the bound text.
 */
package app.cart2;

import cart.CartItemView;
import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class CountClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(final android.view.View view) {
		switch (action) {
			case 0:
				owner.largeUnitField.requestFocus();

				owner.largeUnitQty = owner.largeUnitQty.add(BigDecimal.ONE);
				owner.binding.spaceBinding.setAddress(ConvertUtils.decimalToString(owner.largeUnitQty));
				break;
			case 1:
				owner.largeUnitField.requestFocus();

				// A zero quantity is left as is and its text is not rewritten. A result at or
				// below zero becomes exactly zero, e.g. 0.5 becomes 0 rather than -0.5.
				if (owner.largeUnitQty.compareTo(BigDecimal.ZERO) != 0) {


					if (owner.largeUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
						owner.largeUnitQty = BigDecimal.ZERO;
					} else {
						owner.largeUnitQty = owner.largeUnitQty.subtract(BigDecimal.ONE);
					}

					owner.binding.spaceBinding.setAddress(ConvertUtils.decimalToString(owner.largeUnitQty));
				}
				break;
			default:
				CartItemView.showOtherEntryDialog(owner);
				break;
		}

	}

	public CountClickListener(CartItemView paramCartItemView, int paramAction) {
		action = paramAction;
		this.owner = paramCartItemView;
	}

	private final int action;
	private final  CartItemView owner;
}
