/*
 * Receives a chosen store, stores it as the fragment's outWarehouse and shows its name in the
 * etCkck field; cancelling changes nothing, so any earlier choice stays.
 */
package app.allocation;

import android.widget.EditText;

import app.dialog.ChooseStoreDialog;
import app.stock.model.Warehouse;

public final class OutWarehouseSelectListener
        implements ChooseStoreDialog.StoreSelectListener
{

    public final StockQueryFragment fragment;

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onStoreSelected(Warehouse warehouse)
    {
        StockQueryFragment fragment1 = fragment;
        fragment1.outWarehouse = warehouse;
        ((EditText)fragment1.binding.etCkck).setText(warehouse.name);
    }

    public OutWarehouseSelectListener(StockQueryFragment StockQueryFragment1)
    {
        super();
        fragment = StockQueryFragment1;
    }
}
