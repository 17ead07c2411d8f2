/*
 * Supplies spinner views for Rows that carry a name and an iconID. The closed spinner uses a
 * PrinterItemView styled by spinner_list_item, and the open drop-down list uses one styled by
 * spinner_dropdown_list_item. The two builders differ only in that style attribute. Both reuse the
 * convertView that Android passes, and both fill the text and icon only when the item is not null.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixrilor.melrozo.R;

import app.table.Row;
import app.ui.item.ImageTextItemView;
import app.ui.item.PrinterItemView;

public final class SpinnerItemAdapter extends ArrayAdapter {

    public Object tag;

    public SpinnerItemAdapter(androidx.fragment.app.FragmentActivity activity, Object tag) {
        super(activity, 0);
        this.tag = tag;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        return buildSpinnerView(pos, convertView, parent);
    }

    @Override
    public final View getDropDownView(int pos, View convertView, ViewGroup parent) {
        return buildDropDownView(pos, convertView, parent);
    }

    /**
     * 收起时的应用于Spinner显示的view
     */
    public final View buildSpinnerView(int pos, View convertView, ViewGroup parent) {
        Context context = getContext();
        // Items are cast to Row, so the adapter must hold only Row objects; the raw ArrayAdapter
        // type does not enforce this.
        Row row = (Row) getItem(pos);
        ImageTextItemView imageTextItemView;
        if (convertView == null) {
            PrinterItemView inflated = new PrinterItemView(context, R.attr.spinner_list_item);
            imageTextItemView = inflated;
            inflated.onFinishInflate();
        } else {
            // Recycled views are cast to ImageTextItemView, which matches the PrinterItemView
            // these builders create.
            imageTextItemView = (ImageTextItemView) convertView;
        }
        if (row != null) {
            imageTextItemView.textView.setText(row.getString("name"));
            // iconID must be a drawable resource id.
            imageTextItemView.iconView.setImageResource(row.getInt("iconID"));
        }
        return imageTextItemView;
    }

    /**
     * 展开时的应用于list显示的view
     */
    public final View buildDropDownView(int pos, View convertView, ViewGroup parent) {
        Context context = getContext();
        Row row = (Row) getItem(pos);
        ImageTextItemView imageTextItemView;
        if (convertView == null) {
            // The drop-down style attribute is the only difference from the collapsed builder.
            PrinterItemView inflated = new PrinterItemView(context, R.attr.spinner_dropdown_list_item);
            imageTextItemView = inflated;
            inflated.onFinishInflate();
        } else {
            imageTextItemView = (ImageTextItemView) convertView;
        }
        if (row != null) {
            imageTextItemView.textView.setText(row.getString("name"));
            imageTextItemView.iconView.setImageResource(row.getInt("iconID"));
        }
        return imageTextItemView;
    }
}
