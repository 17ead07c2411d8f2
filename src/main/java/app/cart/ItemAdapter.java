/*
 * Recycler adapter whose view type comes from each item's type field. When the base adapter
 * supplies no holder, it builds a search view for type 0 and a text view for every other type.
 * Only type 1 items count as loadable.
 */
package app.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.ui.item.ProductSummaryView;
import app.ui.item.SearchItemView;
import app.ui.item.TextItemView;

public class ItemAdapter extends DelayBindRecyclerView.DelayBindAdapter {

    @Override
    public final int getItemViewType(int position) {
        // Negative types from the base class are kept; any other type is replaced by the item's
        // own type value.
        int type = super.getItemViewType(position);
        if (type > -1) {
            type = getItem(position).getInt("type");
        }
        return type;
    }

    @Override
    public final boolean isLoadable(int position) {
        return getItemViewType(position) == 1;
    }

    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The base adapter gets the first chance, and its holder is used whenever it is not null.
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder = super.onCreateViewHolder(viewGroup, i);
        if (onCreateViewHolder != null) {
            return onCreateViewHolder;
        }
        Context context = viewGroup.getContext();
        LinearLayout onCreateView;
        if (i == 0) {
            SearchItemView searchView = new SearchItemView(context);
            onCreateView = searchView;
            // onFinishInflate is called directly on the new SearchItemView before it is
            // deselected.
            searchView.onFinishInflate();
            searchView.setSelect(false);
        } else {
            onCreateView = TextItemView.create(context, "khmc");
        }
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(onCreateView);
    }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder viewHolder, int i) {
        View view = viewHolder.itemView;
        // Summary views bind through the base adapter and text views take the row directly; any
        // other view is left unchanged.
        if (view instanceof ProductSummaryView) {
            super.onBindViewHolder(viewHolder, i);
        } else if (view instanceof TextItemView) {
            ((TextItemView) view).bindText(getItem(i));
        }
    }

}
