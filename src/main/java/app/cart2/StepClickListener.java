/*
 * Handles the plus and minus buttons for bigUnitQty, with the action fixed when the listener is
 * built. Action 0 adds one and action 1 subtracts one, with a floor of zero. Both move focus to
 * amountInput first and write the new value to the binding's address field. Any other code opens
 * the inbound dialog.
 */
package app.cart2;

import android.view.View;

import java.math.BigDecimal;

import app.util.ConvertUtils;

public final class StepClickListener implements View.OnClickListener {
	public final int action;
	public final InboundProductItemView owner;
	public StepClickListener(InboundProductItemView item, int key) {
		action = key;
		owner = item;
	}
	
	@Override
	public final void onClick(View view) {
		switch (action) {
		case 0: {
			InboundProductItemView inboundProductItemView = owner;
			inboundProductItemView.amountInput.requestFocus();
			inboundProductItemView.bigUnitQty = inboundProductItemView.bigUnitQty.add(BigDecimal.ONE);
			inboundProductItemView.binding.divider.setAddress(ConvertUtils.decimalToString(inboundProductItemView.bigUnitQty));
			break;
		}
		case 1: {
			InboundProductItemView inboundProductItemView2 = owner;
			inboundProductItemView2.amountInput.requestFocus();
			// At zero the method returns after moving focus, so nothing is written.
			if (inboundProductItemView2.bigUnitQty.compareTo(BigDecimal.ZERO) == 0) {
				return;
			}
			// A result of zero or below becomes 0. For example, 0.5 gives 0, while 2 gives 1.
			inboundProductItemView2.bigUnitQty = inboundProductItemView2.bigUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : inboundProductItemView2.bigUnitQty.subtract(BigDecimal.ONE);
			inboundProductItemView2.binding.divider.setAddress(ConvertUtils.decimalToString(inboundProductItemView2.bigUnitQty));
			break;
		}
		
		default: {
			InboundProductItemView.showInboundDialog(owner);
			break;
		}
		
		}
	}
}
