/*
 * Drives a DelayBind list whose data rows carry their view type in a "type" column. Type 0 rows
 * get a CgOrderItem and any other type a TextItemView keyed "khmc". Binding is left wholly to the
 * base adapter, and each holder creation is logged with its type under the tag CGOrderAdapter.
 */
package app.order.adapter;

import android.util.Log;
import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.ui.item.CgOrderItem;
import app.ui.item.TextItemView;
import app.table.Row;

// ======================================================================
// OrderAdapter2 -- heterogeneous list (header / rows / footer).
// isLoadable is true for data rows of type 1.
// ======================================================================
public final class OrderAdapter2 extends DelayBindRecyclerView.DelayBindAdapter {
    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("CGOrderAdapter", "onCreateViewHolder: type = " + viewType);
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder != null) return holder;
        if (viewType == 0) {
            CgOrderItem item = new CgOrderItem(parent.getContext());
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(item);
        } else {
            TextItemView item = TextItemView.create(parent.getContext(), "khmc");
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(item);
        }
    }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override public final boolean isLoadable(int position) {
        return getItemViewType(position) == 1;
    }

    @Override public final int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        boolean isFooter = false;
        // The footer test only runs past the headers. With 1 header, 3 items and a footer,
        // position 4 is the footer (4 >= 1 + 3) and position 3 is the last row.
        if (footers.size() > 0 && position >= getHeaderCount()) {
            int contentSize = items == null ? 0 : items.size();
            isFooter = position >= getHeaderCount() + contentSize;
        }
        boolean isHeader = getHeaderCount() > 0 && position < getHeaderCount();
        if (isFooter || isHeader) {
            return type;
        }
        // Any base type below -1 is kept as well as headers and footers; otherwise the row at
        // position minus the header count supplies the type.
        if (type < -1) { return type; }
        Row row = getItem(position - getHeaderCount());
        return row.getInt("type");
    }
}
