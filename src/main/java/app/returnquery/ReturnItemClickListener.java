/*
 * Opens the bill behind a tapped row, downloading it first when the local copy is incomplete. A
 * bill counts as complete only when xs_ckzb has its id and xs_ckcb has a row with that ckzbid.
 * Otherwise SalesOrders.loadOrder fetches it, and BillLoadCallback saves and opens it; a complete
 * bill opens at once.
 */
package app.returnquery;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.melrozo.config.SalesOrder;

import app.sync.SalesOrders;

import app.table.Row;

import app.db.DbHelper;

import java.util.UUID;

public final class ReturnItemClickListener implements
        DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {
    public final ReturnOrderBaseFragment fragment;

    public ReturnItemClickListener(ReturnOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        Row row = fragment.adapter.getItem(holder.getAdapterPosition());
        UUID id = row.getUuid("id");

        // 如果xs_ckzb或xs_ckcb中没有该单据的记录，就从服务器下载该单据。
        String sql = "select 1 from xs_ckzb where id = ?";
        boolean existsInFengbiao = DbHelper.exists(sql, new String[]{id.toString()});
        boolean invalidBill = false;
        if (existsInFengbiao) {
            // 再判断xs_ckcb中的记录是否存在
            sql = "select 1 from xs_ckcb where ckzbid = ?";
            boolean existsInKucunbiao = DbHelper.exists(sql, new String[]{id.toString()});
            if (!existsInKucunbiao)
                invalidBill = true;
        } else {
            invalidBill = true;
        }
        if (invalidBill) {
            // 本地没有完整记录，从服务器下载单据
            SalesOrders orders = new SalesOrders();
            SalesOrder so = new SalesOrder();
            so.id = id;
            so.prepare();
            // The tapped row goes to the callback, so the detail screen gets the same list row
            // after the asynchronous load.
            orders.loadOrder(
                    id,
                    new BillLoadCallback(fragment, orders, id, row));
        } else {
            fragment.openBillDetail(id, row);
        }
    }
}
