/*
 * Applies a chosen production date. The formatted day becomes the title and is written to
 * produceDate on the order item. When the item carries a linked cart row under EditGwcRow, the
 * date is written there too, before commitOrder.
 */
package app.goods.edit;

import app.dialog.SingleDateDialogFragment;
import app.table.Row;
import app.util.CommonUtils;

import java.util.Date;

// 生产日期选择回调
public final class ProduceDateListener implements SingleDateDialogFragment.DateSelectListener {
    public final GoodsEditFragment owner;

    public ProduceDateListener(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSelected(Date date) {
        // 生产日期
        String dateStr = CommonUtils.formatDay(date);
        owner.binding.setTitle(dateStr);
        owner.orderItem.setString("produceDate", dateStr);

        // 同步到购物车行
        if (owner.orderItem.getExtra("EditGwcRow") != null) {
            ((Row) owner.orderItem.getExtra("EditGwcRow")).setString("produceDate", dateStr);
        }
        owner.commitOrder();
    }
}
