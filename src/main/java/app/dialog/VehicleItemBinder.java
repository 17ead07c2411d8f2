package app.dialog;

import android.widget.TextView;

import app.adapter.ActionMenu;
import app.adapter.ViewHolder;
import app.table.Row;

import com.ixrilor.melrozo.R;

public final class VehicleItemBinder implements ActionMenu.ItemBinder {
    @Override
    public void bindView(ViewHolder holder, Object item, int position) {
        Row row = (Row) item;
        TextView seqText = (TextView) holder.findView(R.id.lblHH);
        seqText.setText("" + (position + 1));
        TextView nameText = (TextView) holder.findView(R.id.lblName);
        nameText.setText(row.getString("name"));
    }
}
