/*
 * Shows one checkable row per entry of brands, or a single placeholder row from ll_empty when
 * brands is null or empty. Count and view type use the same test, so type 1 occurs only as that
 * lone placeholder, which binding leaves untouched.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.table.Row;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;

public final class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View view) {
            super(view);
        }
    }

    public ArrayList brands = null;
    public BrandItemView.BrandListener listener;

    public BrandListAdapter() {}

    @Override
    public final int getItemCount() {
        if (brands != null && brands.size() > 0) {
            return brands.size();
        } else {
            return 1;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (brands != null && brands.size() > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            CheckableBrandItemView itemView = new CheckableBrandItemView(parent.getContext());
            // The view is built in code rather than from XML, so onFinishInflate is called by hand
            // to inflate the item and find brandName and checkBox.
            itemView.onFinishInflate();
            BrandItemView.BrandHolder viewHolder = new BrandItemView.BrandHolder(itemView);
            // The listener is copied at creation, so later changes to listener reach only holders
            // created afterwards.
            viewHolder.brandView.listener = listener;
            return viewHolder;
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ll_empty, parent, false);
            EmptyHolder viewHolder = new EmptyHolder(itemView);
            return viewHolder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof EmptyHolder)) {
            Row row = (Row)brands.get(position);
            BrandItemView.BrandHolder vh = (BrandItemView.BrandHolder)holder;
            BrandItemView brandView = vh.brandView;
            // brand must be set before setChecked, because setChecked can fire the checkbox
            // listener, which writes isChecked into brand and updates the selection.
            brandView.brand = row;
            brandView.brandName.setText(row.getString("ppmc"));
            brandView.checkBox.setChecked(row.getBoolean("isChecked"));
        }
    }
}
