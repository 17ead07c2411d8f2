/*
 * Base picker fragment holding the views, adapter and data that a subclass binds, plus
 * loadWarehouses, which every search goes through. warehouseType picks the data source and title:
 * 1 and 4 call DataHelper.queryWarehouses with true and false, 2 calls querySuppliers, 3 calls
 * queryWarehousesOrdered, and any other value shows a placeholder table.
 */
package app.ui;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrilor.android.control.ImageText;

import java.util.UUID;

import app.base.BaseFragment;
import app.order.adapter.HighlightItemAdapter;
import app.table.Table;
import app.util.IdGenerator;
import app.sync.DataHelper;

public class WarehouseSelectFragment extends BaseFragment {
    public SearchHandler searchHandler;
    public HighlightItemAdapter adapter;
    public TextView searchInput;
    public ListView listView;
    public ImageText titleBar;
    public TextView queryButton;
    public UUID requestId;
    public Table warehouses;
    public int warehouseType;
    public static final int INITIAL_MODE = 0;

    public WarehouseSelectFragment() {
        // Bound to the main looper, so delayed search messages are handled on the UI thread.
        searchHandler = new SearchHandler(this, Looper.getMainLooper());
        // A new id for each instance, given to the adapter as selectedId on every load.
        requestId = IdGenerator.newId();
        warehouses = null;
        warehouseType = 1;
    }

    public final void loadWarehouses(String query) {
        switch (warehouseType) {
            case 1:
                title = "选择主仓库";
                warehouses = DataHelper.queryWarehouses(query, true);
                break;
            case 2:
                title = "选择供应商";
                warehouses = DataHelper.querySuppliers(query);
                break;
            case 3:
                title = "选择仓库";
                warehouses = DataHelper.queryWarehousesOrdered(query);
                break;
            case 4:
                title = "选择车辆仓库";
                warehouses = DataHelper.queryWarehouses(query, false);
                break;
            default:
                title = "选择仓库";
                // The placeholder table, with ID and Name columns, is built only when warehouses
                // is null, so later loads reuse it and the query is ignored.
                if (warehouses == null) {
                    warehouses = new Table();
                    warehouses.addTypedColumn("ID", 4).setValue(IdGenerator.newId());
                    warehouses.addTypedColumn("Name", 5).setValue("");
                }
        }
        // titleBar and adapter must be set before this is called, so subclasses call it only after
        // their views are bound.
        titleBar.setText(title);
        adapter.clear();
        adapter.addAll(warehouses.rows);
        adapter.selectedId = requestId;
        adapter.notifyDataSetChanged();
    }

}
