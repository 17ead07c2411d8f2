/*
 * Recycler row base that copies one Row's CKMC, IsExamine status, rq time, pddh and bz into five
 * TextViews and keeps that Row. The TextView fields start null and must be assigned, as
 * KcpdListItemView does after inflating, before bind is called.
 */
package app.ui.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.table.Row;
import app.util.CommonUtils;

public class SelectProductItemView3 extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    public static String[] STATUS_LABELS = {"申报", "已审核"};
    
    public TextView productNameText;
    public TextView timeText;
    public TextView statusText;
    public TextView pddhText;
    public TextView remarkText;
    
    public Row dataRow = null;
    
    /**
     * No deferred loading here: load does nothing and every row reports itself as already loaded.
     */
    @Override
    public void load() {
    
    }
    
    @Override
    public boolean isLoaded() {
        return true;
    }
    
    @Override
    public void bind(int index, Row dataRow, boolean reDraw) {
        productNameText.setText(dataRow.getString("CKMC"));
        // IsExamine must be 0 or 1 to index the two labels; any other value throws
        // ArrayIndexOutOfBoundsException.
        statusText.setText(STATUS_LABELS[dataRow.getInt("IsExamine")]);
        // Only the time of day of rq is shown, for example 14:05:09.
        timeText.setText(CommonUtils.formatDate(dataRow.getDate("rq"), "HH:mm:ss"));
        pddhText.setText(dataRow.getString("pddh"));
        remarkText.setText(dataRow.getString("bz"));
        
        this.dataRow = dataRow;
    }
    
    public SelectProductItemView3(Context context) {
        super(context, null, R.attr.list_item_select_product_nomax);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    
    public Row getDataRow() {
        return dataRow;
    }
    
    public void setDataRow(Row dataRow) {
        this.dataRow = dataRow;
    }
}
