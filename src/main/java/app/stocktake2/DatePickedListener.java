/*
 * Takes the date chosen in the dialog, formats it as a day string and shows it as the third text.
 * It stores the date as "produceDate" on the owner's record and on the attached "EditGwcRow" row
 * when there is one, then saves.
 */
package app.stocktake2;

import app.dialog.SingleDateDialogFragment;
import app.table.Row;
import app.util.CommonUtils;

import java.util.Date;

public final class DatePickedListener implements SingleDateDialogFragment.DateSelectListener {
    public final StocktakeEditFragment owner;

    public DatePickedListener(StocktakeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date) {
        String after = CommonUtils.formatDay(date);
        owner.binding.setThirdText(after);
        owner.stocktakeRecord.setString("produceDate", after);

        // Without an attached row only the record changes; with one, both copies get the same
        // string.
        if (owner.stocktakeRecord.getExtra("EditGwcRow") != null) {
            ((Row) owner.stocktakeRecord.getExtra("EditGwcRow")).setString("produceDate", after);
        }
        owner.saveRecord();
    }
}
