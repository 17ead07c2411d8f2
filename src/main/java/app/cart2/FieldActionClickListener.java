/*
 * Handles clicks on an item view, with the action fixed when the listener is built. Action 0 opens
 * a date picker for the production date. Action 1 adds one to smallUnitQty. Action 2 subtracts
 * one, with a floor of zero. Any other code opens the inbound dialog. Steps 1 and 2 move focus to
 * the small-unit input first and write the new value to the binding.
 */
package app.cart2;

import android.view.View;

import java.math.BigDecimal;

import app.dialog.DateCalendarDialogFragment;
import app.dialog.SingleDateDialogFragment;
import app.main.MainActivity;
import app.util.ConvertUtils;
import app.util.UiHelper;

public final class FieldActionClickListener implements View.OnClickListener {
	public final int action;
	public final InboundProductItemView owner;
	
	public FieldActionClickListener(InboundProductItemView item, int key) {
		action = key;
		owner = item;
	}
	
	@Override
	public final void onClick(View view) {
		switch (action) {
		case 0: {
			InboundProductItemView inboundProductItemView = owner;
			int flag = SingleDateDialogFragment.DEFAULT_FLAG;
			DateCalendarDialogFragment dialogFragment = new DateCalendarDialogFragment();
			// The chosen date goes to ProduceDateListener, which stores it on the row.
			dialogFragment.dateListener = new ProduceDateListener(inboundProductItemView);
			// This cast only works when the current activity is a MainActivity; otherwise it
			// throws ClassCastException.
			dialogFragment.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "dateSelect");
			break;
		}
		case 1: {
			InboundProductItemView inboundProductItemView2 = owner;
			inboundProductItemView2.smallUnitInput.requestFocus();
			inboundProductItemView2.smallUnitQty = inboundProductItemView2.smallUnitQty.add(BigDecimal.ONE);
			inboundProductItemView2.binding.divider.setServer(ConvertUtils.decimalToString(inboundProductItemView2.smallUnitQty));
			break;
		}
		case 2: {
			InboundProductItemView inboundProductItemView3 = owner;
			inboundProductItemView3.smallUnitInput.requestFocus();
			// At zero the method returns after moving focus, so nothing is written.
			if (inboundProductItemView3.smallUnitQty.compareTo(BigDecimal.ZERO) == 0) {
				return;
			}
			// A result of zero or below becomes 0. For example, 0.5 gives 0 instead of -0.5, while
			// 3 gives 2.
			inboundProductItemView3.smallUnitQty = inboundProductItemView3.smallUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : inboundProductItemView3.smallUnitQty.subtract(BigDecimal.ONE);
			inboundProductItemView3.binding.divider.setServer(ConvertUtils.decimalToString(inboundProductItemView3.smallUnitQty));
			break;
		}
		
		default: {
			InboundProductItemView.showInboundDialog(owner);
			break;
		}
		}
	}
}
