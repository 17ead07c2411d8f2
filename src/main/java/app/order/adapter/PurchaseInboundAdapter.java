/*
 * Turns each list position into a CgrkDetailItemView whose edit state and button label come from
 * the adapter's editable and editButtonName fields.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.ui.item.CgrkDetailItemView;
import app.table.Row;

// ======================================================================
// PurchaseInboundAdapter -- simple ArrayAdapter (not DelayBind).
// Delegates per-row rendering to CgrkDetailItemView.bindRow().
// ======================================================================
public class PurchaseInboundAdapter extends ArrayAdapter<Row> {
    /**
     * Default label for the edit button; it is a public field that callers can replace.
     */
    public String editButtonName = "采购入库";

    public boolean editable = false;

    public PurchaseInboundAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CgrkDetailItemView view = CgrkDetailItemView.bindRow(getContext(), convertView, (Row) getItem(position), position, editable);
        // Set on every call so recycled views also show the current label.
        view.setEditButtonName(editButtonName);
        return view;
    }
}
