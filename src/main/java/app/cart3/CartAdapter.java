/*
 * Builds and binds list rows for the cart from the shared dataTable. View types from the base
 * adapter that are -1 or lower pass through unchanged. Rows tagged as headers get
 * GroupHeadItemView, and all other rows get InitialStockItemView. New rows copied inside an item
 * view come back through addRowListener, which splices them into the displayed list next to their
 * source.
 */
package app.cart3;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;

import app.melrozo.config.ResultListener;
import org.greenrobot.eventbus.EventBus;
import app.stock.model.CompanyInfo;
import app.table.Table;
import app.ui.item.GroupHeadItemView;

/**
 * Recycler adapter for cart rows: group headers render as GroupHeadItemView, other rows as
 * InitialStockItemView bound to dataTable.
 */
public final class CartAdapter extends DelayBindRecyclerView.DelayBindAdapter {

    /**
     * Passed to every item view on each bind, so all rows edit the same table.
     */
    public Table dataTable = null;
    /**
     * Handed to each InitialStockItemView at creation only, so a later change does not reach views
     * that already exist.
     */
    public CompanyInfo priceInfo = null;
    /**
     * Read only when a view is created, for headers and item rows alike.
     */
    public boolean changePrice = false;

    // Inserts the new row right after the row it was copied from
    public ResultListener addRowListener = (position, row) -> {
        // The new row sits at position in the table, so position - 1 is the row it was copied
        // from. If that row is not in items, indexOf gives -1 and the new row goes to the top.
        var index = items.indexOf(row.table.getRow(position - 1));
        var insertAt = index + 1;
        items.add(insertAt, row);
        notifyItemInserted(insertAt);
        // An Intent is used here only as an EventBus payload, not as a system broadcast, so only
        // EventBus subscribers hear of the finished insert.
        var intent = new Intent();
        intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
        intent.putExtra("key", "updateRowNumber");
        EventBus.getDefault().post(intent);
    };

    @Override
    public final DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var holder = super.onCreateViewHolder(parent, viewType);
        // A holder made by the base adapter is returned as it is, and only view types it leaves
        // alone are built here.
        if (holder != null) return holder;
        View v;
        // -1: empty view
        if (viewType == -1) {
            v = new LKEmpty(parent.getContext());
            return new DelayViewHolder(v);
        }
        // -2: group header
        if (viewType == -2) {
            var mView = new GroupHeadItemView(parent.getContext());
            mView.setChangePrice(changePrice);
            v = mView;
        } else {
            var mView = new InitialStockItemView(parent.getContext(), priceInfo, changePrice);
            mView.setOnAddNewRowListener(addRowListener);
            v = mView;
        }
        return new DelayViewHolder(v);
    }

    @Override
    public final int getItemViewType(int position) {
        var type = super.getItemViewType(position);
        // Negative types from the base adapter are kept, so the special views it handles are not
        // mistaken for data rows.
        if (type <= -1) return type;
        var row = getItem(position);
        // Only a row whose "type" extra equals -1 becomes a header. A missing extra, or any other
        // value, yields the ordinary type 1.
        if (row.getExtra("type") != null && (int) (row.getExtra("type")) == -1)
            return -2;
        return 1;
    }

    @Override
    public final boolean isLoadable(int position) {
        // Only group header rows report themselves loadable.
        return getItemViewType(position) == -2;
    }

    @Override
    public final void onBindViewHolder(DelayViewHolder holder, int position) {
        // Item rows get the table before the base bind runs, while headers are bound here directly
        // with their own row.
        if (holder.itemView instanceof InitialStockItemView) {
            ((InitialStockItemView) holder.itemView).setGwcDataTable(CartAdapter.this.dataTable);
            super.onBindViewHolder(holder, position);
        } else if (holder.itemView instanceof GroupHeadItemView) {
            ((GroupHeadItemView) holder.itemView).setGwcDataTable(CartAdapter.this.dataTable);
            ((GroupHeadItemView) holder.itemView).bindRow(getItem(position));
        }
    }

}
