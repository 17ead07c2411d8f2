/*
 * Array adapter of Row items that shows each one as a ProductItemView, creating a view only when
 * none is recycled. Its public settings are pushed into the view on every getView call before
 * bind, because bind reads them and a recycled view would otherwise keep the settings it had
 * before.
 */
package app.cartedit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.table.Row;

public class ProductListAdapter extends ArrayAdapter<Row> {
    public Warehouse stockChecker = null;
    public boolean freezeStore = false;
    public boolean changePrice = false;
    public Customer customerInfo = null;
    public ProductItemView.ItemListener listener = null;
    public int rowIndex = 0;

    public ProductListAdapter(FragmentActivity context) {
        super(context, 0);
    }

    @Override // android.widget.ArrayAdapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        if (convertView == null) {
            convertView = new ProductItemView(context);
        }
        ProductItemView itemView = (ProductItemView) convertView;
        itemView.setFreezeStore(this.freezeStore);
        itemView.setListener(this.listener);
        itemView.setStockChecker(this.stockChecker);
        itemView.setChangePrice(this.changePrice);
        itemView.setCustomerInfo(this.customerInfo);
        itemView.rowIndex = this.rowIndex;
        // bind numbers the row by position, not by rowIndex.
        itemView.bind(position, (Row) getItem(position));
        return convertView;
    }
}
