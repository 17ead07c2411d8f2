/*
 * Refreshes an InboundProductItemView after its row was edited elsewhere. It re-reads quantity and
 * production date from currentRow, shows the date as the remark, splits the quantity into units,
 * redraws unit texts and amount, and then saves the row.
 */
package app.cart2;

import app.melrozo.config.ResultListener;
import app.table.Row;

public final class EditRowListener implements ResultListener {
	public final InboundProductItemView owner;
	
	public EditRowListener(InboundProductItemView item) {
		owner = item;
	}
	
	@Override
	public final void onResult(int i, Row row) {
		InboundProductItemView inboundProductItemView = owner;
		inboundProductItemView.refreshPriceText();
		inboundProductItemView.quantity = inboundProductItemView.currentRow.getInt("Quantity");
		inboundProductItemView.produceDate = inboundProductItemView.currentRow.getString("produceDate");
		inboundProductItemView.binding.setRemark(inboundProductItemView.produceDate);
		InboundProductItemView inboundProductItemView2 = owner;
		// The split uses the quantity read above, so it must come after that read; saveRow runs
		// last and stores the refreshed state.
		inboundProductItemView2.splitQuantityIntoUnits(inboundProductItemView2.quantity);
		InboundProductItemView inboundProductItemView3 = owner;
		inboundProductItemView3.refreshUnitTexts();
		InboundProductItemView inboundProductItemView4 = owner;
		inboundProductItemView4.refreshAmount();
		owner.saveRow();
	}
}
