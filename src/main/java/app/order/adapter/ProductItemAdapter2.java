/*
 * Builds the rows of a product checklist from Rows. Each row shows a 1-based index, the product
 * name, the spec, the production date, a stock quantity split over two units, a completion check
 * box and an optional storage location. Views are reused when Android passes a convertView, so
 * each field is set again on every call. The row at selectedPosition gets the orange highlight.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.ixrilor.melrozo.R;

import app.table.Row;
import app.table.Table;
import app.ui.item.InflatingUploadCheckItemView;
import app.ui.item.UploadCheckItemView;
import app.util.CommonUtils;

/**
 * 商品选择Adapter
 */
public class ProductItemAdapter2 extends ArrayAdapter<Row> {

    public int selectedPosition = -1;
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public Table dataSource = null;

    public ProductItemAdapter2(androidx.fragment.app.FragmentActivity activity) {
        super(activity, 0);
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        boolean selected = (pos == selectedPosition);
        Context context = getContext();
        Row item = getItem(pos);
        UploadCheckItemView cv;
        if (convertView == null) {
            InflatingUploadCheckItemView inflated = new InflatingUploadCheckItemView(context);
            cv = inflated;
            inflated.onFinishInflate();
        } else {
            cv = (UploadCheckItemView) convertView;
        }
        if (item != null) {
            cv.dataRow = item;
            // The index shown is the position plus one, so the first row reads 1.
            cv.rowId.setText(String.valueOf(pos + 1));
            cv.productName.setText(item.getString("CPMC"));
            cv.spec.setText(item.getString("GGXH"));
            String ymd = CommonUtils.formatDay(item.getDate("SCRQ"));
            // A formatted date of 2000-01-01 is treated as no date and shown blank.
            if (ymd.equalsIgnoreCase("2000-01-01")) {
                cv.date.setText("");
            } else {
                cv.date.setText(ymd);
            }
            int amount = item.getInt("SL");
            int unitProportion = item.getInt("ZLHSBL");
            String secondUnitName = item.getString("ZJJLDWMC");
            String firstUnitName = item.getString("LSJLDWMC");

            int secondQuantity = 0; // 库存数量(二级单位)
            int firstQuantity = 0; // 库存数量(一级单位)
            String quantityDisplay = "";

            // SL is split by the ratio ZLHSBL. For example, SL 25 with a ratio of 12 gives 2 in
            // the second unit and 1 in the first. With a ratio of 1, the whole amount goes to the
            // first unit. ZLHSBL must not be 0, because it is used as a divisor.
            if (unitProportion == 1) {
                firstQuantity = amount;
            } else {
                secondQuantity = amount / unitProportion;
                firstQuantity = amount - secondQuantity * unitProportion;
            }

            if (unitProportion == 1) {
                quantityDisplay = firstQuantity + firstUnitName;
            } else {
                // Zero parts are left out, so an amount of 25 with ratio 12 reads 2 then ZJJLDWMC
                // then 1 then LSJLDWMC. An amount of 0 with a ratio above 1 shows an empty string,
                // while a ratio of 1 shows 0 followed by the first unit name.
                if (secondQuantity > 0) {
                    quantityDisplay = secondQuantity + secondUnitName;
                }
                if (firstQuantity > 0) {
                    quantityDisplay = quantityDisplay + firstQuantity + firstUnitName;
                }
            }
            cv.quantity.setText(quantityDisplay);
            // The check state comes from sfwc, and the view itself becomes its check box's
            // listener; the adapter's checkedListener is given to the view at the end.
            cv.checkBox.setChecked(item.getBoolean("sfwc"));
            cv.checkBox.setOnCheckedChangeListener(cv);

            String location = item.getString("cfwz");
            // The location line is hidden when cfwz is empty, and otherwise shown with the
            // location label in front.
            if (location.isEmpty()) {
                cv.location.setVisibility(View.GONE);
            } else {
                cv.location.setVisibility(View.VISIBLE);
                cv.location.setText("库位：" + location);
            }

        }
        // The background is set in both branches, even when item is null, so a recycled view loses
        // any earlier highlight.
        if (selected) {
            cv.setBackgroundColor(context.getResources().getColor(R.color.ics_orange_light));
        } else {
            cv.setBackgroundColor(Color.TRANSPARENT);
        }
        cv.setOnCheckedChangeListener(this.checkedListener);
        return cv;
    }
}
