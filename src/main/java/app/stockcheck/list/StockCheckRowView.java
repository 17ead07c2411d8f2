/*
 * List row that shows a position number, the ckmc name and how long ago the zhpdrq date was. bind
 * fills three text views, which a subclass must assign first. It turns the date into a whole-day
 * count, picks wording by range, then keeps the row. load does nothing and isLoaded returns true.
 */
package app.stockcheck.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.table.Row;
import app.util.CommonUtils;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import java.util.Date;

public class StockCheckRowView extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    public TextView nameView;
    public TextView dateView;
    public TextView indexView;
    public Row dataRow = null;

    public StockCheckRowView(Context context) {
        super(context, null, R.attr.list_item_select_product_nomax);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(int position, Row row, boolean enabled) {
        indexView.setText(String.valueOf((position + 1)));
        nameView.setText(row.getString("ckmc"));
        row.getUuid("id");
        String wdpdsc = row.getString("zhpdrq");
        // The fixed date string is checked first, ignoring case and surrounding spaces, and gets
        // its own text instead of being parsed.
        if (wdpdsc.trim().equalsIgnoreCase("2000-01-01")) {
            dateView.setText("从未盘点过");
        } else {
            Date date = CommonUtils.parseDate(wdpdsc, "yyyy-MM-dd");
            // Whole days between today and the date, from integer division of milliseconds by
            // 86,400,000, so partial days are dropped.
            int days = (int) ((CommonUtils.today().getTime() - date.getTime()) / (1000 * 60 * 60 * 24));
            // Zero or negative counts, including dates after today, fall into the first branch;
            // only this branch and the next one change the text colour.
            if (days <= 0) {
                dateView.setText("今日已盘点");
                dateView.setTextColor(getResources().getColor(R.color.txt_yellow));
            } else if (days == 1) {
                dateView.setText("昨日盘点过");
                dateView.setTextColor(getResources().getColor(R.color.txt_yellow));
            } else if (days < 365) {
                // Examples: 30 days stays in days, 45 days becomes 45 / 30 = 1 month, and 400 days
                // becomes 400 / 365 = 1 year.
                if (days <= 30)
                    dateView.setText(String.format("%s天前盘点过", days));
                else {
                    int months = days / 30;
                    dateView.setText(String.format("%s个月前盘点过", months));
                }
            } else {
                int years = days / 365;
                dateView.setText(String.format("%s年前盘点过", years));
            }
        }
        dataRow = row;
    }

    public Row getDataRow() {
        return dataRow;
    }

    public void setDataRow(Row dataRow) {
        this.dataRow = dataRow;
    }

    @Override
    public void load() {
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    public static final int viewType = 0;
}
