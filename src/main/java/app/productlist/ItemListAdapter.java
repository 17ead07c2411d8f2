/*
 * Recycler adapter that lets the DelayBindAdapter superclass handle view creation, view types and
 * binding first, and falls back to its own row kinds. Each item's "type" int picks the row: 0
 * builds an inflating product row and any other value builds a text row. isLoadable counts only
 * type 1 as loadable. Binding passes product rows to the superclass and gives text rows their item
 * directly.
 */
package app.productlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.ui.item.InflatingProductRowView;
import app.ui.item.ProductRowView;
import app.ui.item.TextItemView;

public class ItemListAdapter extends DelayBindRecyclerView.DelayBindAdapter {
    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder result = super.onCreateViewHolder(parent, viewType);
        // A non-null holder from the superclass wins, and local view types are built only when it
        // returns null.
        if (result != null) {
            return result;
        }
        Context context = parent.getContext();
        if (viewType == 0) {
            InflatingProductRowView view = new InflatingProductRowView(context);
            view.onFinishInflate();
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder((View)view);
        } else {
            TextItemView view = TextItemView.create(context, "CKCKMC");
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder((View)view);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        int i = super.getItemViewType(position);
        // Superclass values below -1 pass through unchanged, while any value from -1 upward is
        // replaced by the item's own type field.
        if (i < -1) {
            return i;
        }
        return this.getItem(position).getInt("type");
    }

    @Override
    public final boolean isLoadable(int position) {
        return getItemViewType(position) == 1;
    }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        View view = holder.itemView;
        // A view that is neither a ProductRowView nor a TextItemView is left unbound.
        if (view instanceof ProductRowView) {
            super.onBindViewHolder(holder, position);
        } else if (view instanceof TextItemView) {
            ((TextItemView) view).bindText(getItem(position));
        }
    }
}
