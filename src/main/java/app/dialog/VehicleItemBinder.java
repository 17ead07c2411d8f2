/*
 * Fills one vehicle list row with a 1-based sequence number from the adapter position and the
 * row's name column.
 */
package app.dialog;

import android.widget.TextView;

import app.recycler.ActionMenu;
import app.recycler.ViewHolder;
import app.table.Row;

import com.ixrilor.melrozo.R;

public final class VehicleItemBinder implements ActionMenu.ItemBinder {
    @Override
    public void bindItem(ViewHolder holder, Object item, int position) {
        Row row = (Row) item;
        TextView seqText = (TextView) holder.findView(R.id.lblHH);
        // Positions start at 0, so the first row shows 1.
        seqText.setText("" + (position + 1));
        TextView nameText = (TextView) holder.findView(R.id.lblName);
        nameText.setText(row.getString("name"));
    }
}
