/*
 * Takes a date from the date dialog and formats it as a day string. It stores that string in the
 * shared CartItemView.todayDate and as the owner's produce date, shows it, and writes it into the
 * cart row's ProduceDate.
 */
package app.cart2;

import cart.CartItemView;
import app.dialog.SingleDateDialogFragment;
import app.table.Row;
import app.util.CommonUtils;

import java.util.Date;

public final class DatePickedListener implements SingleDateDialogFragment.DateSelectListener {
	@Override
	public void onDateSelected(final Date date) {
		CartItemView.todayDate = CommonUtils.formatDay(date);
		owner.binding.setName(CartItemView.todayDate);
		owner.produceDate = CartItemView.todayDate;
		owner.gwcRow.setString("ProduceDate", owner.produceDate);
		// A row linked under "EditGwcRow" gets the same date, so both rows stay in step.
		if (owner.gwcRow.getExtra("EditGwcRow") != null) {
			Row editRow = (Row)owner.gwcRow.getExtra("EditGwcRow");
			editRow.setString("ProduceDate", CartItemView.todayDate);
		}
	}

	public DatePickedListener(CartItemView paramCartItemView) {
		this.owner = paramCartItemView;
	}

	private final  CartItemView owner;
}
