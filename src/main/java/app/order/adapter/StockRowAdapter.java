/*
 * Serves a DelayBind list in which type 0 rows appear as a KcpdListItemView with a transparent
 * background and other types as a TextItemView keyed "ckmc". Base view types of -1 and below are
 * kept. For other positions the row's "type" column decides, and type 1 rows count as loadable.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.ui.item.SelectProductItemView3;
import app.ui.item.KcpdListItemView;
import app.ui.item.TextItemView;
import app.table.Row;

// ======================================================================
// StockRowAdapter -- heterogeneous list (header / rows / footer).
// Data rows take their view type from the row's "type" column.
// ======================================================================
public class StockRowAdapter extends DelayBindRecyclerView.DelayBindAdapter {

    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder != null) return holder;
        Context ctx = parent.getContext();
        View v;
        if (viewType == 0) {
            KcpdListItemView item = new KcpdListItemView(ctx);
            item.onFinishInflate();
            item.setBackgroundColor(0);
            v = item;
        } else {
            v = TextItemView.create(ctx, "ckmc");
        }
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(v);
    }

    @Override
    public final int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // -1 itself also passes through here, and the row is looked up by the raw position with no
        // header offset.
        if (type <= -1) return type;
        Row row = getItem(position);
        return row.getInt("type");
    }

    @Override
    public final boolean isLoadable(int position) { return getItemViewType(position) == 1; }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        // SelectProductItemView3 views use the base binding; TextItemView views take their text
        // from the row at the raw position.
        View v = holder.itemView;
        if (v instanceof SelectProductItemView3) {
            super.onBindViewHolder(holder, position);
        } else if (v instanceof TextItemView) {
            ((TextItemView) v).bindText(getItem(position));
        }
    }
}
