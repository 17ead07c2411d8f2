/*
 * Applies a date picked in the dialog: it formats the date with CommonUtils.formatDay, shows the
 * text as the binding's keyword and stores it as produceDate on the stock record.
 */
package stockin;

import app.dialog.SingleDateDialogFragment;
import app.table.Row;
import app.util.CommonUtils;

import java.util.Date;

public final class ProductDateSelectionListener implements SingleDateDialogFragment.DateSelectListener {

    public final StockInEditFragment owner;

    @Override
    public final void onDateSelected(Date date) {
        String dateText = CommonUtils.formatDay(date);
        owner.binding.setKeyword(dateText);
        owner.stockRecord.setString("produceDate", dateText);
        // The row kept as the EditGwcRow extra gets the same produceDate so it matches the record;
        // without that extra, only the record changes.
        if (owner.stockRecord.getExtra("EditGwcRow") != null) {
            ((Row) owner.stockRecord.getExtra("EditGwcRow")).setString("produceDate", dateText);
        }
    }

    public ProductDateSelectionListener(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
