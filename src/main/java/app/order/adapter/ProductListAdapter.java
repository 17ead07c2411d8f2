/*
 * Recycler adapter whose rows choose their layout from the item's "type" value: type 0 gets a
 * remark view, and any other type gets a text view bound to khmc. Only type 1 counts as loadable.
 * Remark views bind through the base adapter's delayed path, while the others bind their text at
 * once.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ui.item.InflatingRemarkItemView;
import app.ui.item.RemarkItemView;
import app.ui.item.TextItemView;

import com.ixrilor.android.control.DelayBindRecyclerView;

public class ProductListAdapter extends DelayBindRecyclerView.DelayBindAdapter {

    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent,
                                               final int viewType) {
        Context context = parent.getContext();
        View itemView = null;
        if (viewType == 0) {
            InflatingRemarkItemView remarkView = new InflatingRemarkItemView(context);
            itemView = remarkView;
            // The view is built in code, so onFinishInflate is called by hand to inflate the
            // layout before binding.
            remarkView.onFinishInflate();
        } else {
            itemView = TextItemView.create(context, "khmc");
        }

        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(itemView);
    }

    @Override
    public final int getItemViewType(final int position) {
        return this.getItem(position).getInt("type");
    }

    @Override
    public final boolean isLoadable(final int position) {
        return this.getItemViewType(position) == 1;
    }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        if (holder.itemView instanceof RemarkItemView) {
            super.onBindViewHolder(holder, position);
        } else {
            TextItemView itemView = (TextItemView)holder.itemView;
            itemView.bindText(this.getItem(position));
        }
    }
}
