/*
 * Opens the detail screen for a tapped stock check in the list. The tapped item's data row
 * supplies the order id, warehouse name, audit flag and date. These are copied onto a new
 * OrderDetailFragment before the owner's activity pushes it. Rows whose type column is 1 are left
 * without any action.
 */
package app.stocktake;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.base.BaseFragment;
import app.table.Row;
import app.stock.model.Warehouse;

import java.util.UUID;
import app.ui.item.SelectProductItemView3;

public final class ItemClickHandler implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder delayViewHolder) {
        SelectProductItemView3 item = (SelectProductItemView3) delayViewHolder.item;
        BaseFragment handleClick = this.owner;
        Row r = item.getDataRow();

        Row row = r;
        if (row.getInt("type") == 1) {
            return;
        }
        BaseFragment owner = handleClick;

        // Read before any other use, so a row without an ID column fails here rather than on the
        // detail screen.
        UUID orderUuid = row.getUuid("ID");
        OrderDetailFragment fragment = new OrderDetailFragment();

        Warehouse warehouse = new Warehouse();
        warehouse.name = row.getString("CKMC");
        fragment.orderInfo=warehouse;
        fragment.isAudited=row.getBoolean("IsExamine");
        fragment.orderDate=row.getDate("rq");
        // The id travels as text in pendingData; OrderDetailFragment turns it back into a UUID
        // when its views are bound.
        fragment.pendingData = orderUuid.toString();
        owner.mainActivity.pushFragment(fragment, false);
    }
    public final InventoryListFragment owner;

    public ItemClickHandler(InventoryListFragment inventoryListFragment) {
        this.owner = inventoryListFragment;
    }

}
