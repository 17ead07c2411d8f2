package app.cart2;

import app.dialog.DatePickerFragment;
import app.table.Row;
import app.util.CommonUtils;

import java.util.Date;

/**
 * Stores the picked date in the shared static field, on the row and on the linked cart row when
 * one exists.
 */
public final class DatePickedListener implements DatePickerFragment.DateSelectListener {
	@Override
	public void onDateSet(final Date date) {
		CartItemView.selectedDate = CommonUtils.formatDay(date);
		owner.binding.setUnit(CartItemView.selectedDate);
		owner.produceDate = CartItemView.selectedDate;
		owner.row.setString("ProduceDate", owner.produceDate);
		if (owner.row.getExtra("EditGwcRow") != null) {
			Row editRow = (Row)owner.row.getExtra("EditGwcRow");
			// Keeps the linked cart row's date in step with the list row.
			editRow.setString("ProduceDate", CartItemView.selectedDate);
		}
	}

	public DatePickedListener(CartItemView paramCartItemView) {
		this.owner = paramCartItemView;
	}

	private final  CartItemView owner;
}
