/*
 * Dispatches clicks for a CartItemView by action code. 0 opens a calendar dialog whose choice goes
 * to DatePickedListener. 1 and 2 raise or lower the small-unit quantity by one and refocus the
 * small-unit field. Any other code opens the owner's other-entry dialog.
 */
package app.cart2;

import cart.CartItemView;
import app.dialog.DateCalendarDialogFragment;
import app.main.MainActivity;
import app.util.ConvertUtils;
import app.util.UiHelper;

import java.math.BigDecimal;

public final class FormActionClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(final android.view.View view) {
		switch (action) {
			case 0:
				DateCalendarDialogFragment dialogFragment = new DateCalendarDialogFragment();
				dialogFragment.dateListener = new DatePickedListener(owner);
				// The dialog is shown on the current activity's fragment manager, which is cast to
				// MainActivity.
				dialogFragment.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "dateSelect");
				break;
			case 1:
				owner.smallUnitField.requestFocus();
				owner.smallUnitQty = owner.smallUnitQty.add(BigDecimal.ONE);
				owner.binding.spaceBinding.setServer(ConvertUtils.decimalToString(owner.smallUnitQty));
				break;
			case 2:
				owner.smallUnitField.requestFocus();
				// Zero stays zero and its text is not refreshed. Any value that would fall to zero
				// or below becomes exactly zero, e.g. 0.4 gives 0, while 3 gives 2.
				if (owner.smallUnitQty.compareTo(BigDecimal.ZERO) != 0) {
					if (owner.smallUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
						owner.smallUnitQty = BigDecimal.ZERO;
					} else {
						owner.smallUnitQty = owner.smallUnitQty.subtract(BigDecimal.ONE);
					}
					owner.binding.spaceBinding.setServer(ConvertUtils.decimalToString(owner.smallUnitQty));
				}
				break;
			default:
				CartItemView.showOtherEntryDialog(owner);
				break;
		}

	}

	public FormActionClickListener(CartItemView paramCartItemView, int paramAction) {
		action = paramAction;
		this.owner = paramCartItemView;
	}

	private final int action;

	private final  CartItemView owner;
}
