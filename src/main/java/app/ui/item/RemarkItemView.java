/*
 * List row that fills five text views from a data row; a subclass has to assign those views. The
 * remark field shows only the part of bz before a '|'.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.table.Row;
import app.util.CommonUtils;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

public class RemarkItemView extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    public TextView orderNo;
    public TextView customerName;
    public TextView dateText;
    public TextView fromWarehouse;
    public TextView remark;

    public RemarkItemView(Context context) {
        super(context, null, R.attr.list_item_select_product_nomax);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }

    @Override
    public final void bind(int position, Row dataRow, boolean selected) {
        orderNo.setText(dataRow.getString("CKDH"));
        customerName.setText(dataRow.getString("KHMC"));
        dateText.setText(CommonUtils.formatDate(dataRow.getDate("rq"), "MM-dd HH:mm"));
        fromWarehouse.setText(dataRow.getString("CKCKMC"));
        // The -1 limit keeps trailing empty parts, so "note|" gives two parts and shows "note". A
        // bz with no '|' shows an empty remark.
        String[] remarks = dataRow.getString("bz").split("\\|", -1);
        if (remarks.length > 1)
            remark.setText(remarks[0]);
        else
            remark.setText("");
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
