/*
 * Lists sub-categories from a Table as check box rows, showing cplbmc and ticking each box from
 * the Row's isChecked value. Each ProductCategoryHolder keeps its bound Row and gets the adapter's
 * SelectionListener when it is created, so a listener set later does not reach holders that
 * already exist.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.melrozo.R;

import app.table.Row;
import app.table.Table;

public final class SmallCategoryAdapter extends RecyclerView.Adapter {
    public Table dataSource = null;

    public ProductCategoryHolder.SelectionListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row item = dataSource.getRow(position);
        ProductCategoryHolder productHolder = (ProductCategoryHolder) holder;
        productHolder.titleView.setText(item.getString("cplbmc"));
        // The holder keeps its Row so that its own handlers can act on the category it shows.
        productHolder.dataRow = item;

        productHolder.checkBox.setChecked(item.getBoolean("isChecked"));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_choose_product_category_small_category_listitem, parent, false);
        ProductCategoryHolder vh = new ProductCategoryHolder(v);
        vh.listener = listener;
        return vh;
    }

    @Override
    public final int getItemCount() {
        // A null table counts as empty, so binding only runs once a table has been assigned.
        return dataSource == null ? 0 : dataSource.getRowCount();
    }
}
