/*
 * Watches a quantity input: after each edit it parses the text into the owner's smallUnitQty and
 * calls recalculateAmount to update the row. The before-change and on-change callbacks do nothing.
 */
package app.cart2;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class SurchargeWatcher implements TextWatcher {
	public final InboundProductItemView owner;
	
	public SurchargeWatcher(InboundProductItemView item) {
		owner = item;
	}
	
	@Override
	public final void afterTextChanged(Editable editable) {
		//输入小单位
		InboundProductItemView inboundProductItemView = owner;
		// The whole Editable is parsed once the edit is complete, so the stored value always
		// matches the full text.
		inboundProductItemView.smallUnitQty = ConvertUtils.toDecimal(editable);
		InboundProductItemView.recalculateAmount(inboundProductItemView);
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
