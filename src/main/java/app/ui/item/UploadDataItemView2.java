/*
 * Recycler row base that shows a Row's rkdh, a ckmc/gysmc line, the HJJE amount, the remark and an
 * examine badge, keeping the Row afterwards. Its TextViews are assigned by a subclass such as
 * StockInCheckItemView before bind runs.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.melrozo.config.Globals;
import app.table.Row;

import java.math.RoundingMode;

public class UploadDataItemView2 extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    public static final int DEFAULT_STATE = 0;
    
    public TextView rkdhText;
    public TextView ckmcText;
    public TextView hjjeText;
    public TextView remarkText;
    public TextView examineText;
    
    public Row dataRow = null;
    
    @Override
    public void bind(int index, Row dataRow, boolean reDraw) {
        rkdhText.setText(dataRow.getString("rkdh"));
        String warehouseInfo;
        // gysmc must be non-null; when it is empty only ckmc shows, otherwise both are joined by a
        // dash separator.
        if (dataRow.getString("gysmc").isEmpty()) {
            warehouseInfo = dataRow.getString("ckmc");
        } else {
            warehouseInfo = dataRow.getString("ckmc") + " —— " + dataRow.getString("gysmc");
        }
        ckmcText.setText(warehouseInfo);
        
        // The amount shows only while Globals.loggedIn: HJJE 12.345 becomes 12.35 by half-up
        // rounding, otherwise "**" shows.
        if (Globals.loggedIn) {
            hjjeText.setText(dataRow.getDecimal("HJJE").setScale(2, RoundingMode.HALF_UP).toString());
        } else {
            hjjeText.setText("**");
        }
        
        String bz = dataRow.getString("bz");
        // Remarks of zero or one character are hidden, yet the text is still set so a recycled row
        // drops its old remark.
        if (bz.length() > 1) {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(bz);
        } else {
            remarkText.setVisibility(View.GONE);
            remarkText.setText(bz);
        }
        // Runs after the remark check, so an examined row shows the remark view even when it was
        // just hidden.
        if (dataRow.getBoolean("isExamine")) {
            remarkText.setVisibility(View.VISIBLE);
            examineText.setVisibility(View.VISIBLE);
        } else {
            examineText.setVisibility(View.GONE);
        }
        
        this.dataRow = dataRow;
    }
    
    @Override
    public void load() {
    }
    
    @Override
    public boolean isLoaded() {
        return true;
    }
    
    public UploadDataItemView2(Context context) {
        super(context, null, R.attr.list_item_upload_data);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    
    public Row getDataRow() { return dataRow; }
    public void setDataRow(Row dataRow) { this.dataRow = dataRow; }
}
