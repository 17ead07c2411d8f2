/*
 * Takes the day picked in the calendar dialog that ButtonClickListener opens, shows it as a day
 * string in remarkText and stores it on the detail row being edited.
 */
package app.transfer;

import java.util.Date;

import app.dialog.SingleDateDialogFragment;
import app.table.Row;
import app.util.CommonUtils;

/** 选中的生产日期写入明细行（及其购物车行）并显示。 */
public final class ProduceDateListener implements SingleDateDialogFragment.DateSelectListener {
    public final TransferEditFragment owner;

    public ProduceDateListener(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date date) {
        String day = CommonUtils.formatDay(date);
        owner.remarkText.setText(day);
        // With no row being edited, the date is only shown and not saved.
        if (owner.currentRow == null) {
            return;
        }
        owner.currentRow.setString("ProduceDate", day);
        // A linked cart row, when the detail row carries one, gets the same date, so both agree
        // before saveEditResult runs.
        if (owner.currentRow.getExtra("EditGwcRow") != null) {
            ((Row) owner.currentRow.getExtra("EditGwcRow")).setString("ProduceDate", day);
        }
        owner.saveEditResult();
    }
}
