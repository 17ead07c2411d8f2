/*
 * Feeds a Table to a delayed-binding recycler list and picks each row's view from its int "type"
 * column. onCreateViewHolder first lets the base adapter build holders for its own view types. It
 * then builds a KcpdListItemView in code for type 0 and a TextItemView on "khmc" for any other
 * type. onBindViewHolder chooses how to bind from the class of the holder's view, and isLoadable
 * reports only type-1 rows to the base list.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.stock.count.StockCheckFragment;
import app.table.Row;
import app.table.Table;
import app.ui.item.KcpdListItemView;
import app.ui.item.SelectProductItemView3;
import app.ui.item.TextItemView;

/**
 * List of the stocktake bills to audit (StockCheckFragment): bill rows ("type" 0) are stocktake
 * rows, and the date rows the fragment puts before each day ("type" 1) show their "khmc" text.
 */
public class StockCheckAdapter extends DelayBindRecyclerView.DelayBindAdapter {
    public final StockCheckFragment owner;

    public StockCheckAdapter(StockCheckFragment owner) {
        this.owner = owner;
    }

    /**
     * Hands the table straight to the base adapter, passing preservePosition through unchanged.
     */
    public final void setData(Table table, boolean preservePosition) {
        setDataSource(table, preservePosition);
    }

    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // A non-null holder from the base covers the base's own view types, so only row types
        // reach the code below.
        if (holder != null) return holder;
        Context ctx = parent.getContext();
        View v;
        if (viewType == 0) {
            KcpdListItemView item = new KcpdListItemView(ctx);
            // The view is built in code rather than inflated, so onFinishInflate is called by hand
            // here; a background of 0 makes it transparent.
            item.onFinishInflate();
            item.setBackgroundColor(0);
            v = item;
        } else {
            v = TextItemView.create(ctx, "khmc");
        }
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(v);
    }

    @Override
    public final int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Header, footer and empty types (negative) stay with the base; rows go by "type".
        if (type <= -1) return type;
        // Every row must carry an int "type" column, because the returned value is used directly
        // as the view type.
        Row row = getItem(position);
        return row.getInt("type");
    }

    @Override
    public final boolean isLoadable(int position) { return getItemViewType(position) == 1; }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        View v = holder.itemView;
        if (v instanceof SelectProductItemView3) {
            super.onBindViewHolder(holder, position);
        } else if (v instanceof TextItemView) {
            ((TextItemView) v).bindText(getItem(position));
        }
    }
}
