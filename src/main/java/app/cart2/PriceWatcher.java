package app.cart2;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.ConvertUtils;
import app.util.UiHelper;

public final class PriceWatcher implements TextWatcher {
	public final InboundProductItemView owner;
	
	public PriceWatcher(InboundProductItemView item) {
		owner = item;
	}
	
	@Override
	public final void afterTextChanged(Editable editable) {
		// Acts only on user typing in midUnitInput, so text set by code does not cause a loop. The
		// value is read as the amount.
		if (!owner.midUnitInput.hasFocus()) {
			return;
		}
		// Without a quantity no price can be derived: ask for a count first, price and amount left as they were.
		if (owner.quantity == 0) {
			UiHelper.toast("请先输入数量。");
			return;
		}
		owner.amount = ConvertUtils.toDecimal(owner.midUnitInput.getText().toString());
		// price = amount / quantity, to 8 places with HALF_UP; for example 10 / 3 gives
		// 3.33333333.
		owner.price = owner.amount.divide(new BigDecimal(owner.quantity + ""), 8, 4);
		owner.price.multiply(owner.product.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		owner.saveRow();
		owner.refreshPriceText();
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
