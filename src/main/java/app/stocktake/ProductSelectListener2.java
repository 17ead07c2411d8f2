/*
 * Turns a tap on a list row into a Warehouse built from the row's id and ckmc columns and passes
 * it to the fragment's selectWarehouse.
 */
package app.stocktake;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.stock.model.Warehouse;
import app.stockcheck.list.StockCheckRowView;
import app.table.Row;

public final class ProductSelectListener2 implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {
    public final StocktakeFragment2 fragment;

    public ProductSelectListener2(StocktakeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder viewHolder) {
        // The cast relies on every item in this list being a StockCheckRowView.
        StockCheckRowView rowView = (StockCheckRowView) viewHolder.item;
        Warehouse warehouse = new Warehouse();
        Row item = rowView.getDataRow();
        warehouse.id = item.getUuid("id");
        warehouse.name = item.getString("ckmc");
        fragment.selectWarehouse(warehouse);
    }
}
