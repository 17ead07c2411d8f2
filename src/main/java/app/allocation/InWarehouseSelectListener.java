/*
 * Receives the store chosen in the inbound-warehouse picker, stores it as the fragment's
 * inWarehouse and shows its name in the etRkck field; cancelling leaves the previous choice
 * untouched.
 */
package app.allocation;

import android.widget.EditText;

import app.dialog.ChooseStoreDialog;
import app.stock.model.Warehouse;

public final class InWarehouseSelectListener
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
        fragment1.inWarehouse = warehouse;
        ((EditText)fragment1.binding.etRkck).setText(warehouse.name);
    }

    public InWarehouseSelectListener(StockQueryFragment StockQueryFragment1)
    {
        super();
        fragment = StockQueryFragment1;
    }
}
