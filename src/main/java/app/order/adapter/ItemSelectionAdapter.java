/*
 * Hands each row to OrderDetailEditItem.bind together with the selection listener and
 * selectedIndex. That method builds or reuses the row view and decides how selection looks.
 */
package app.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import app.ui.item.OrderDetailEditItem;
import app.table.Row;
import app.table.Table;

// ======================================================================
// ItemSelectionAdapter -- simple ArrayAdapter (not DelayBind).
// Delegates per-row rendering to OrderDetailEditItem.bind().
// ======================================================================
public class ItemSelectionAdapter extends ArrayAdapter<Row> {
    /**
     * Starts at 0, so the first row counts as selected until a caller changes it.
     */
    public int selectedIndex = 0;
    public Table data = null;
    public ItemSelectionAdapter(FragmentActivity activity) {
        super(activity, 0);
    }
    public OrderDetailEditItem.Listener selection = null;
    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        return OrderDetailEditItem.bind(getContext(), view, (Row) getItem(i), i , selection, selectedIndex);
    }
}
