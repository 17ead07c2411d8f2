package app.cart2;

import app.util.ConvertUtils;

import java.math.BigDecimal;

/**
 * Steps the big-unit count: 0 adds one, 1 removes one without going below zero, and any other
 * value opens the dialog.
 */
public final class CountClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(final android.view.View view) {
		switch (action) {
			case 0:
				owner.bigUnitInput.requestFocus();

				owner.bigUnitQty = owner.bigUnitQty.add(BigDecimal.ONE);
				owner.binding.quantityEditor.setAddress(ConvertUtils.decimalToString(owner.bigUnitQty));
				break;
			case 1:
				owner.bigUnitInput.requestFocus();

				if (owner.bigUnitQty.compareTo(BigDecimal.ZERO) != 0) {


					// Values of 1 or less, including fractions, become 0.
					if (owner.bigUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
						owner.bigUnitQty = BigDecimal.ZERO;
					} else {
						owner.bigUnitQty = owner.bigUnitQty.subtract(BigDecimal.ONE);
					}

					owner.binding.quantityEditor.setAddress(ConvertUtils.decimalToString(owner.bigUnitQty));
				}
				break;
			default:
				CartItemView.showItemDialog(owner);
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
