/*
 * Applies a picked date: its day string becomes the title and the produceDate of the cart item,
 * and of the cart item's EditGwcRow extra row when present, and then the sale data is saved.
 */
package app.sale.edit;

import app.dialog.SingleDateDialogFragment;
import app.table.Row;
import app.util.CommonUtils;

import java.util.Date;

public final class DateSelectedListener implements SingleDateDialogFragment.DateSelectListener {

    public final SaleEditFragment owner;

    public DateSelectedListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(final Date date) {
        final String selectDate = CommonUtils.formatDay(date);
        owner.binding.setTitle(selectDate);
        owner.cartItem.setString("produceDate", selectDate);

        // Without that extra, only the cart item itself is updated.
        if (owner.cartItem.getExtra("EditGwcRow") != null) {
            final Row goods = (Row) owner.cartItem.getExtra("EditGwcRow");
            goods.setString("produceDate", selectDate);
        }
        owner.saveSaleData();
    }
}
