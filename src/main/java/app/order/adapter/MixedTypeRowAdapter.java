/*
 * Shows a DelayBind list of group and sub rows whose view type comes from each row's "type"
 * column. Type 1 creates a StockSearchGroupItem and any other type a StockSearchSubItem. Group
 * rows are bound here through bindRow; sub and text rows use the base binding, and isLoadable is
 * true for type 1.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.ui.item.StockSearchGroupItem;
import app.ui.item.StockSearchSubItem;
import app.ui.item.TextItemView;
import app.table.Row;

public final class MixedTypeRowAdapter extends DelayBindRecyclerView.DelayBindAdapter {

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        View view = holder.itemView;
        if (view instanceof StockSearchGroupItem) {
            ((StockSearchGroupItem) view).bindRow(this.getItem(position));
        } else if (view instanceof StockSearchSubItem) {
            super.onBindViewHolder(holder, position);
        } else if (view instanceof TextItemView) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder != null) return holder;
        Context ctx = parent.getContext();
        View view;
        if (viewType == 1) {
            view = new StockSearchGroupItem(ctx);
        } else {
            view = new StockSearchSubItem(ctx);
        }
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(view);
    }

    @Override public final int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Base types below -1 pass through unchanged. For every other position the row is fetched
        // by the raw position, with no header offset.
        if (type < -1) { return type; }
        Row row = getItem(position);
        return row.getInt("type");
    }

    @Override
    public final boolean isLoadable(int position) { return getItemViewType(position) == 1; }
}
