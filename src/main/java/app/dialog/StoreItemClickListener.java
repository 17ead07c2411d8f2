/*
 * Resolves a tapped store row to a Warehouse by its id and passes it to the dialog's listener. The
 * dialog closes on every tap, even when no listener is set.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.stock.model.Warehouse;
import app.sync.WarehouseQuery;
import app.table.Row;

public final class StoreItemClickListener implements AdapterView.OnItemClickListener {
    public final ChooseStoreDialog owner;

    public StoreItemClickListener(ChooseStoreDialog _owner) {
        owner = _owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (owner.listener != null) {
            // Position i indexes the adapter's current table, which is the result of the last
            // loadStores call.
            Row row = owner.adapter.data.getRow(i);
            Warehouse wh = WarehouseQuery.loadWarehouse(row.getUuid("id"));
            owner.listener.onStoreSelected(wh);
        }
        owner.dismiss();
    }
}
