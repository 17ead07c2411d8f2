/*
 * Header and footer positions keep the base adapter's view types, and data rows take theirs from
 * the "type" column. Type 0 gets a StockInCheckItemView; any other type gets a TextItemView keyed
 * "ckmc". Text views are bound here with the header offset removed, other views go through the
 * base binding, and type 1 rows are reported as loadable.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.ui.item.StockInCheckItemView;
import app.ui.item.TextItemView;
import app.table.Row;

// ======================================================================
// MixedRowAdapter -- heterogeneous list (header / rows / footer).
// Data rows take their view type from the row's "type" column.
// ======================================================================
public class MixedRowAdapter extends DelayBindRecyclerView.DelayBindAdapter {

    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // A non-null holder from the base class wins; only the types it leaves unhandled are built
        // below.
        if (holder != null) return holder;
        Context ctx = parent.getContext();
        View v;
        if (viewType == 0) {
            StockInCheckItemView item = new StockInCheckItemView(ctx);
            item.onFinishInflate();              // inflate child views before binding
            v = item;
        } else {
            v = TextItemView.create(ctx, "ckmc");
        }
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        View v = holder.itemView;
        // Adapter positions include headers, so the header count is subtracted to reach the item
        // index; with 2 headers, position 5 binds item 3.
        if (v instanceof TextItemView) {
            ((TextItemView) v).bindText(getItem(position - getHeaderCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override public final boolean isLoadable(int position) { return getItemViewType(position) == 1; }

    @Override public final int getItemViewType(int position) {
        // Header and footer positions are checked before any row is fetched, because those
        // positions have no backing row.
        boolean isHeader = getHeaderCount() > 0 && position < getHeaderCount();
        if (isHeader) return super.getItemViewType(position);
        // The footer test compares the position with the header count plus the item count.
        boolean isFooter = footers.size() > 0 && position >= getHeaderCount() + (items == null ? 0 : items.size());
        if (isFooter) return super.getItemViewType(position); // footer placeholder
        // Example: 1 header, 4 items and 1 footer give the header at 0, rows at 1 to 4 mapped to
        // items 0 to 3, and the footer at 5.
        Row row = getItem(position - getHeaderCount());
        return row.getInt("type");
    }
}
