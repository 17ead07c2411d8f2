/*
 * The tapped position is passed straight to adapter.data.getRow, so list positions and data rows
 * must match one to one.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row tap in the salesman picker (customers of the user's salesmen: ID, NAME, YWYID): the chosen
 * row goes to the picker's listener, then the picker closes.
 */
public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final SalesmanPickerDialog owner;

    public ItemSelectListener(SalesmanPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // without a listener the tap only closes the picker
        if (owner.listener != null) {
            // The row is handed over before dismiss, so the listener runs while the picker is
            // still showing.
            owner.listener.onSalesmanSelected(owner.adapter.data.getRow(position));
        }
        owner.dismiss();
    }
}
