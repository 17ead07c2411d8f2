/*
 * Takes the date picked in the dialog and formats it as a day string. It stores that string in the
 * static InboundProductItemView.today, shows it as the remark, and writes it to the row's
 * "ProduceDate" and to a linked "EditGwcRow" row if there is one.
 */
package app.cart2;

import java.util.Date;

import app.dialog.SingleDateDialogFragment;
import app.table.Row;
import app.util.CommonUtils;

public final class ProduceDateListener implements SingleDateDialogFragment.DateSelectListener {
	public final InboundProductItemView owner;
	
	public ProduceDateListener(InboundProductItemView item) {
		owner = item;
	}
	
	@Override
	public final void onDateSelected(Date date) {
		InboundProductItemView inboundProductItemView = owner;
		// today is static, so every item view shares the last date picked.
		InboundProductItemView.today = CommonUtils.formatDay(date);
		inboundProductItemView.binding.setRemark(InboundProductItemView.today);
		InboundProductItemView inboundProductItemView2 = owner;
		inboundProductItemView2.produceDate = InboundProductItemView.today;
		inboundProductItemView2.currentRow.setString("ProduceDate", inboundProductItemView2.produceDate);
		// The linked row is optional; when present, it must be a Row, or the cast throws.
		if (owner.currentRow.getExtra("EditGwcRow") != null) {
			((Row) owner.currentRow.getExtra("EditGwcRow")).setString("ProduceDate", InboundProductItemView.today);
		}
	}
}
