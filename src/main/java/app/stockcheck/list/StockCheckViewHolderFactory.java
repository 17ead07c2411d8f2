/*
 * Supplies view holders for the stock-check row list. The base adapter gets the first chance, and
 * a new InflatingStockCheckRowView is built only when it returns null. That view is created in
 * code, not from XML, so its onFinishInflate is called directly to inflate the layout and assign
 * the text views before binding. Its background is then set to colour 0.
 */
package app.stockcheck.list;

import android.content.Context;
import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;

public class StockCheckViewHolderFactory extends DelayBindRecyclerView.DelayBindAdapter {
    @Override
    public DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        }
        Context context = parent.getContext();
        InflatingStockCheckRowView view = new InflatingStockCheckRowView(context);
        view.onFinishInflate();
        view.setBackgroundColor(0);
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(view);
    }
}
