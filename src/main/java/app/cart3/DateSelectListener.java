/*
 * Receives the date picked for one row, formats it as a day string and writes it to the row's
 * display and the row's ProduceDate field. The same date becomes the shared default for
 * InitialStockItemView.
 */
package app.cart3;

import app.dialog.SingleDateDialogFragment;

import java.util.Date;

import app.table.Row;
import app.util.CommonUtils;

public final class DateSelectListener implements SingleDateDialogFragment.DateSelectListener {

    public final InitialStockItemView row;

    public DateSelectListener(InitialStockItemView parent) {
        this.row = parent;
    }

    @Override
    public final void onDateSelected(Date date) {
        var produceDate = CommonUtils.formatDay(date);
        // defaultDate is static, so this choice is shared by every row, not just this one.
        InitialStockItemView.defaultDate = produceDate;
        this.row.binding.setFieldTwo(produceDate);
        this.row.produceDate = InitialStockItemView.defaultDate;
        this.row.gwcRow.setString("ProduceDate", this.row.produceDate);
        // A row that carries an edited copy under "EditGwcRow" gets the same date there too, so
        // the two do not disagree.
        if (this.row.gwcRow.getExtra("EditGwcRow") != null) {
            ((Row) this.row.gwcRow.getExtra("EditGwcRow")).setString("ProduceDate", InitialStockItemView.defaultDate);
        }
    }

}
