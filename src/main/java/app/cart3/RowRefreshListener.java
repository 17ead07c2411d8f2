/*
 * Reloads a row's displayed state from its table row after an outside change, then saves it. The
 * position and result passed in are not used.
 */
package app.cart3;

import app.melrozo.config.ResultListener;
import app.table.Row;

public final class RowRefreshListener implements ResultListener {

    public final InitialStockItemView row;

    public RowRefreshListener(InitialStockItemView parent) {
        this.row = parent;
    }

    @Override
    public final void onResult(int position, Row result) {
        this.row.showPrice();
        // Quantity must be read before splitUnits, which breaks this total into the per-unit
        // fields that showUnits then displays.
        this.row.quantity = this.row.gwcRow.getInt("Quantity");
        this.row.produceDate = this.row.gwcRow.getString("produceDate");
        this.row.binding.setFieldTwo(this.row.produceDate);
        this.row.splitUnits(this.row.quantity);
        this.row.showUnits();
        this.row.showAmount();
        // Saving last stores the freshly derived values back to the row.
        this.row.saveRow();
    }

}
