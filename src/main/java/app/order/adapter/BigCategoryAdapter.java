/*
 * Shows the rows of a Table as a single-choice list of top-level categories, with each row's
 * cplbmc text as its label. The row whose position equals selectedPosition is drawn bold on the
 * list_item_selected color, and every other row is plain on a transparent background. Each new
 * holder gets the adapter's listener, so taps are handled by the holder and not by the adapter.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.melrozo.R;

import app.table.Row;
import app.table.Table;

public final class BigCategoryAdapter extends RecyclerView.Adapter {
    public Table dataSource = null;
    /**
     * -1 matches no position, so no row is highlighted until a caller sets this field. Changing it
     * does not redraw rows until the caller notifies the adapter.
     */
    public int selectedPosition = -1;

    public BigCategoryViewHolder.BigCategoryListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = dataSource.getRow(position);
        boolean selected = (position == selectedPosition);

        BigCategoryViewHolder productHolder = (BigCategoryViewHolder) holder;
        productHolder.nameView.setText(row.getString("cplbmc"));
        // The holder keeps its Row and position so that a tap can pass them on without asking the
        // adapter.
        productHolder.item = row;
        productHolder.position = position;

        int backgroundColor;
        // Both branches set the typeface and the background, because a recycled holder still has
        // the styling of its last row.
        if (selected) {
            productHolder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            Context context = productHolder.itemView.getContext();
            backgroundColor = context.getResources().getColor(R.color.list_item_selected);
        } else {
            productHolder.nameView.setTypeface(Typeface.DEFAULT);
            backgroundColor = Color.TRANSPARENT;
        }
        productHolder.itemView.setBackgroundColor(backgroundColor);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_choose_product_category_big_category_listitem, parent, false);
        BigCategoryViewHolder vh = new BigCategoryViewHolder(v);
        vh.listener = listener;
        return vh;
    }

    @Override
    public final int getItemCount() {
        // A null table counts as zero rows, so onBindViewHolder is not reached before a table is
        // set.
        return dataSource == null ? 0 : dataSource.getRowCount();
    }
}
