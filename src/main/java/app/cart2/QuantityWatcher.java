/*
 * Watches a price input and, while that input has focus, works out the unit price and amount from
 * it. It then saves the row and refreshes the amount.
 */
package app.cart2;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.ConvertUtils;

public final class QuantityWatcher implements TextWatcher {
	public final InboundProductItemView owner;
	
	public QuantityWatcher(InboundProductItemView item) {
		owner = item;
	}
	
	@Override
	public final void afterTextChanged(Editable editable) {
		// Text changes made while this input is not focused are ignored, so no recalculation
		// happens for them.
		if (!owner.bigUnitInput.hasFocus()) {
			return;
		}
		// price = entered value / conversionRate, to 8 places, rounding mode 4 (HALF_UP). For
		// example, 12 / 6 gives 2.00000000; a zero rate throws ArithmeticException.
		owner.price = ConvertUtils.toDecimal(owner.bigUnitInput.getText().toString()).divide(owner.product.conversionRate, 8, 4);
		// amount = price × quantity, rounded HALF_UP to 2 places; for example, 2 × 5 gives 10.00.
		owner.amount = owner.price.multiply(new BigDecimal(owner.quantity + "")).setScale(2, BigDecimal.ROUND_HALF_UP);
		owner.saveRow();
		owner.refreshAmount();
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
