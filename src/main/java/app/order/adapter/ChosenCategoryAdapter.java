/*
 * Lists the categories already chosen, showing each Row's cplbmc name in a row with a close icon;
 * removal is left to the holder. The adapter keeps the caller's list reference as given, so
 * changes to that list appear once the caller notifies the adapter.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.melrozo.R;

import app.table.Row;

import java.util.ArrayList;
import java.util.List;

public final class ChosenCategoryAdapter extends RecyclerView.Adapter {
    public List<Row> items;

    public ChosenCategoryViewHolder.ChosenCategoryListener listener;

    /**
     * The list passed here is the one used for counts and binding, so it must not be null.
     */
    public ChosenCategoryAdapter(ArrayList<Row> items) {
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChosenCategoryViewHolder productHolder = (ChosenCategoryViewHolder) holder;
        productHolder.item = items.get(position);
        productHolder.nameView.setText(productHolder.item.getString("cplbmc"));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_choose_product_category_choose_product_category_listitem, parent, false);
        ChosenCategoryViewHolder vh = new ChosenCategoryViewHolder(v);
        vh.listener = listener;
        return vh;
    }

    @Override
    public final int getItemCount() {
        // A null list would throw here, so callers must pass a list, even an empty one.
        return items.size();
    }
}
