/*
 * Lists log rows as numbered lines, each showing a time, a customer and a document type, and
 * highlights the row at selectedPosition. getView delegates to createRowView, which reuses
 * convertView when one is given and otherwise builds an OrderPrintItemView.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import app.table.Row;
import app.ui.item.OrderPrintItemView;
import app.ui.item.SelectProductItemView2;
import app.util.CommonUtils;

import com.ixrilor.melrozo.R;

public final class LogListAdapter extends ArrayAdapter {
    /**
     * -1 highlights no row; any other value colours the row at that index the next time it is
     * drawn.
     */
    public int selectedPosition = -1;
    public Object data;

    public LogListAdapter(FragmentActivity activity, Object tag) {
        super(activity, 0);
        data = tag;
    }

    public final View createRowView(int position, View convertView, ViewGroup parent) {
        final boolean isSelectedPosition = position == selectedPosition;
        Context context = getContext();
        Row row = (Row) getItem(position);

        // Recycled rows come back as the OrderPrintItemView built below, seen through its
        // SelectProductItemView2 type.
        SelectProductItemView2 item = (SelectProductItemView2) convertView;
        if (item == null) {
            item = new OrderPrintItemView(context);
            ((OrderPrintItemView) item).onFinishInflate();
        }

        if (row != null) {
            // Numbering is 1-based, so position 0 shows "1".
            item.codeText.setText(String.valueOf(position + 1));
            String time = CommonUtils.formatDate(row.getDate("rq"), "HH:mm:ss");
            item.nameText.setText(time); // 时间
            item.specText.setText(row.getString("khmc")); // 客户名称

            item.unitText.setText(row.getString("djlx")); // 单据类型
        }

        // Both branches set the background, so a recycled row never keeps an earlier highlight.
        if (isSelectedPosition) {
            item.setBackgroundColor(context.getResources().getColor(R.color.list_item_selected));
        } else {
            item.setBackgroundColor(Color.TRANSPARENT);
        }

        return item;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return createRowView(position, convertView, parent);
    }
}
