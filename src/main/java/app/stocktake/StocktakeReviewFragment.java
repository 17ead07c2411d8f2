/*
 * Gives the print preview the stocktake's warehouse and its counted lines. Both onStart and
 * collectPrintData copy orderInfo into queryParams, and collectPrintData returns a new table
 * holding copies of only the rows whose sfpd is true.
 */
package app.stocktake;

import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;

/**
 * The stocktake list as its print preview button (app.base.ClickDispatcher 27) sees it: the
 * warehouse of the stocktake and the lines to print (the counted ones).
 */
public class StocktakeReviewFragment extends StockCheckFragment {
    /** The stocktake's warehouse, handed to the preview. */
    public Warehouse queryParams = null;

    /** The preview button (app.base.ClickDispatcher 27) reads queryParams before collectPrintData: set it from the start. */
    @Override
    public void onStart() {
        super.onStart();
        queryParams = orderInfo;
    }

    /** The counted lines (sfpd) of the stocktake, as a new table. */
    public final Table collectPrintData() {
        queryParams = orderInfo;
        // The clone keeps the column layout. Its rows are then cleared and refilled from a second
        // buildDataTable call.
        Table rows = buildDataTable().clone();
        rows.rows.clear();
        for (Row row : buildDataTable().rows) {
            if (row.getBoolean("sfpd")) {
                rows.addRow(rows.copyRow(row));
            }
        }
        return rows;
    }
}
