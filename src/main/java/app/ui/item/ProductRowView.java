/*
 * List row that shows six columns of a data row in text views that a subclass must assign. In
 * every row but the remark, it colors the text red when the row's hcdid is not the empty ID.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.table.Row;
import app.util.CommonUtils;
import app.util.IdGenerator;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

public class ProductRowView extends LinearLayout implements
        DelayBindRecyclerView.BindableItem {
    public TextView orderNo;
    public TextView operator;
    public TextView fromWarehouse;
    public TextView toWarehouse;
    public TextView dateText;
    public TextView remark;

    public ProductRowView(Context context) {
        super(context, null, R.attr.list_item_select_product_nomax);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitting the content.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }

    @Override
    public final void load() {
    }

    /**
     * When isDel is true, all five colored views turn red; otherwise each takes its theme color.
     * The remark view is left uncolored.
     */
    private void setHongChong(boolean isDel) {

        int textColor = isDel?Color.RED:getResources().getColor(R.color.productName_black_second);

        orderNo.setTextColor(textColor);

        textColor = isDel?Color.RED:getResources().getColor(R.color.productName_black_thread);
        operator.setTextColor(textColor);

        textColor = isDel?Color.RED:getResources().getColor(R.color.productName_black_second);
        fromWarehouse.setTextColor(textColor);

        textColor = isDel?Color.RED:getResources().getColor(R.color.productName_black_second);
        toWarehouse.setTextColor(textColor);

        textColor = isDel?Color.RED:getResources().getColor(R.color.productName_black_thread);
        dateText.setTextColor(textColor);

    }

    @Override
    public final void bind(int position, Row dataRow, boolean d) {
        orderNo.setText(dataRow.getString("ckdh"));
        operator.setText(dataRow.getString("CZR"));
        fromWarehouse.setText(dataRow.getString("ckckmc"));
        toWarehouse.setText(dataRow.getString("rkckmc"));
        // Only the hour and minute of shrq are shown.
        dateText.setText(CommonUtils.formatDate(dataRow.getDate("shrq"), "HH:mm"));

        // Shows the text before the first '|', e.g. "note|extra" shows "note".
        remark.setText(dataRow.getString("bz").split("\\|")[0]);
        //判定红冲
        boolean isSelectHongChongData = dataRow.getUuid("hcdid").equals(IdGenerator.emptyId());
        setHongChong(!isSelectHongChongData);

    }

    @Override
    public final boolean isLoaded() {
        // load does nothing and this returns true unconditionally.
        return true;
    }

}
