/*
 * List row showing a customer, two warehouse names, a business name and a status icon chosen by
 * the row's sfwc value. A subclass must assign the views before bind runs.
 */
package app.ui.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.table.Row;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

public class StatusItemView extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    public TextView customerName;
    public TextView warehouse;
    public TextView toWarehouse;
    public TextView businessNo;
    public ImageView statusIcon;

    public StatusItemView(Context context) {
        super(context, null, R.attr.list_item_select_product_nomax);

        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    }


    @Override
    public final void bind(int position, Row dataRow, boolean d) {

        customerName.setText(dataRow.getString("khmc"));
        warehouse.setText(dataRow.getString("ckckmc"));

        toWarehouse.setText(dataRow.getString("rkckmc"));
        businessNo.setText(dataRow.getString("ywymc"));

        // A value of 1 gives the half-checked icon and 2 the checked one; 0 and every other value
        // give the unchecked icon.
        switch (dataRow.getInt("sfwc")){
            case 1:
                statusIcon.setImageResource(R.drawable.class_half_check);
                break;
            case 2:
                statusIcon.setImageResource(R.drawable.class_check);
                break;
            default:
                statusIcon.setImageResource(R.drawable.class_uncheck);
        }
    }

    @Override
    public final void load() {
    }

    @Override
    public final boolean isLoaded() {
        // Returns true unconditionally; load has no work.
        return true;
    }

}
