package app.allocation;

import app.dialog.SalesmanPickerDialog;
import android.widget.EditText;
import androidx.core.util.Pair;
import app.stock.model.Customer;
import app.table.Row;

/**
 * The picked salesman customer (XS_KHDA row ID, NAME, YWYID) becomes the transfer's salesman
 * (name, salesman id) and salesman customer; its name fills the salesman field.
 */
public final class AllocationSubmitListener
        implements SalesmanPickerDialog.SelectionListener
{

    public final StockQueryFragment fragment;

    public AllocationSubmitListener(StockQueryFragment StockQueryFragment1)
    {
        super();
        fragment = StockQueryFragment1;
    }

    @Override
    public final void onSalesmanSelected(Row row)
    {
        String name = row.getString("NAME");
        fragment.salesman = new Pair<>(name, row.getUuid("YWYID"));
        Customer customer = new Customer();
        customer.id = row.getUuid("ID");
        customer.name = name;
        fragment.billInfo = customer;
        ((EditText) fragment.binding.etYwyda).setText(name);
    }
}
