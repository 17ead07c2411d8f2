/*
 * Row with a check box whose state is written into the row's sfwc column as "1" or "0". Real
 * changes are forwarded to one optional listener.
 */
package app.ui.item;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.table.Row;

import com.ixrilor.melrozo.R;

public class UploadCheckItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    public TextView productName;
    public TextView spec;
    public TextView quantity;
    public TextView date;
    public TextView rowId;
    public CheckBox checkBox;
    public TextView location;

    public CompoundButton.OnCheckedChangeListener checkedListener;

    public Row dataRow;

    public UploadCheckItemView(Context context) {
        super(context, null, R.attr.list_item_upload_data);

        setOnClickListener(new CheckRowClickListener(this));
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Writes and notifies only when the stored value differs from the new state. Setting the
        // same state again is silent. dataRow must be set first.
        if (dataRow.getBoolean("sfwc") != isChecked) {
            dataRow.setString("sfwc", isChecked ? "1" : "0");

            if (checkedListener != null)
                checkedListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null turns forwarding off.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        checkedListener = listener;
    }
}
