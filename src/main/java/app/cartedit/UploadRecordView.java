/*
 * Shows one record row: bind copies the order number, two warehouse names, operator, date, remark
 * and a type label from a Row into seven TextViews. The fields are set by a subclass before
 * binding, as UploadRecordItemView does. The view reports itself as always loaded, and load does
 * nothing.
 */
package app.cartedit;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.table.Row;
import app.util.CommonUtils;

public class UploadRecordView extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    /**
     * ItemViewFactory compares row types against this value when choosing which view to create.
     */
    public static final int VIEW_TYPE = 0;
    public TextView dateText;
    public TextView fromWarehouseText;
    public TextView operatorText;
    public TextView orderNoText;
    public TextView remarkText;
    public TextView toWarehouseText;
    public TextView typeText;

    public UploadRecordView(Context context) {
        super(context, null, R.attr.list_item_upload_data);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }

    @Override // com.ixrilor.android.control.DelayBindRecyclerView.BindableItem
    public final void bind(int index, Row row, boolean multiChoice) {
        this.orderNoText.setText(row.getString("CKDH"));
        this.fromWarehouseText.setText(row.getString("CKCKMC"));
        this.toWarehouseText.setText(row.getString("rkckmc"));
        this.operatorText.setText(row.getString("CZR"));
        // The date is shown as month-day and 24-hour time, without the year.
        this.dateText.setText(CommonUtils.formatDate(row.getDate("rq"), "MM-dd HH:mm"));
        // A limit of -1 keeps trailing empty parts; the text before the first bar is shown only
        // when a bar is present, so note|x shows note and note alone shows nothing.
        String[] split = row.getString("bz").split("\\|", -1);
        if (split.length > 1) {
            this.remarkText.setText(split[0]);
        } else {
            this.remarkText.setText("");
        }
        int typeId = row.getInt("cklxid");
        // Types 301 and 308 get fixed labels; any other id clears the label.
        if (typeId == 301) {
            this.typeText.setText("调拨单");
        } else if (typeId != 308) {
            this.typeText.setText("");
        } else {
            this.typeText.setText("终端要货申请");
        }
    }

    @Override // com.ixrilor.android.control.DelayBindRecyclerView.BindableItem
    public final boolean isLoaded() {
        return true;
    }

    @Override // com.ixrilor.android.control.DelayBindRecyclerView.BindableItem
    public final void load() {
    }
}
