/*
 * Extends DelayBindAdapter to mix two kinds of rows: status rows built from
 * InflatingStatusItemView, and text rows that show the khmc field. Each data row's integer "type"
 * field becomes its view type. Negative types from the base class are passed through unchanged,
 * and their holders are created and bound by the base class. Only rows of type 1 are reported as
 * loadable for delayed binding.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter;
import com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder;

import app.table.Row;
import app.ui.item.InflatingStatusItemView;
import app.ui.item.StatusItemView;
import app.ui.item.TextItemView;

public class MixedItemAdapter extends DelayBindAdapter {

    public MixedItemAdapter() {
    }

    @Override
    public final int getItemViewType(int pos) {
        int viewType = super.getItemViewType(pos);
        // Negative values come from the base class and are kept. Any other position takes its
        // row's type field: for example, type 0 gives a status row and any other value gives a
        // text row.
        if (viewType > -1) {
            Row item = getItem(pos);
            int type = item.getInt("type");
            return type;
        }
        return viewType;
    }

    @Override
    public final DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // A holder from the base class is used as it is, and only otherwise is a view built here.
        if (vh != null)
            return vh;

        LinearLayout itemView;
        Context ctx = parent.getContext();
        if (viewType == 0) {
            InflatingStatusItemView statusView = new InflatingStatusItemView(ctx);
            itemView = statusView;
            statusView.onFinishInflate();
            itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            itemView = TextItemView.create(ctx, "khmc");
        }
        return new DelayViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(DelayViewHolder vh, int position) {
        View itemView = vh.itemView;
        // Status views are bound by the base class, while text views bind their own Row.
        if (itemView instanceof StatusItemView) {
            super.onBindViewHolder(vh, position);
        } else if (itemView instanceof TextItemView) {
            TextItemView tiv = (TextItemView) itemView;
            tiv.bindText(getItem(position));
        }
    }

    @Override
    public final boolean isLoadable(int position) {
        return (MixedItemAdapter.this.getItemViewType(position) == 1);
    }
}
