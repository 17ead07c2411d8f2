/*
 * Shows an order task list with two row kinds, picked by each row's rowType column: 0 is a pinned
 * summary header and 1 is an order row. updateData feeds rows from a Table into both data and the
 * adapter's own list. getView fills a DfcHeadItemView or a CargoTaskItemView from the row's
 * columns. mode is copied into each view every time it is drawn, and mode 2 hides the check box in
 * both row kinds.
 */
package app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import app.melrozo.config.OrderType;
import androidx.core.content.ContextCompat;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Table;
import app.ui.item.CargoTaskItemView;
import app.ui.item.DfcHeadItemView;
import app.ui.item.StatisticsItemView;
import app.ui.item.UploadDataItemView;
import app.util.TextEllipsis;

import com.ixrilor.android.control.PinnedSectionListView;
import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 任务列表Adapter
 */
public class OrderAdapter extends ArrayAdapter<Row> implements PinnedSectionListView.PinnedSectionListAdapter {
    public interface OrderListener {
    }

    public OrderListener listener;
    public int mode = 0;
    public Table data = null;

    @Override
    public final boolean isItemViewPinned(int position) {
        // Only the first row is pinned, so the summary row is expected at position 0.
        return position == 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // 内部0，1固定值用于区分初始行(统计行)和订单行
        Row row = getItem(position);
        // Must be 0 or 1 to stay within getViewTypeCount. That lets the list hand each branch of
        // getView only a recycled view of its own kind.
        return row.getInt("rowType");
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * A loadMore call appends to data, so the first call must pass false to set data; false also
     * empties the adapter before the rows are added. Either way, the table's rows end up appended
     * to the adapter's list.
     */
    public final void updateData(Table table, boolean loadMore) {
        if (loadMore) {
            for (Row row : (ArrayList<Row>) table.rows) {
                this.data.addRow(row);
            }
        } else {
            data = table;
            clear();
        }
        addAll(table.rows);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) { // 表头行
            Context context = getContext();
            Row row = getItem(position);
            int currentMode = mode;

            StatisticsItemView itemView;
            // Any view that is not already a StatisticsItemView is replaced, including null.
            if (!(convertView instanceof StatisticsItemView)) {
                itemView = new DfcHeadItemView(context);
                ((DfcHeadItemView) itemView).onFinishInflate();
            } else {
                itemView = (StatisticsItemView) convertView;
            }

            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.radioButton_customerMain_color));
            itemView.rowIndex = currentMode;
            if (row != null) {
                itemView.salesmanText.setText(row.getString("ywyxm"));
                itemView.amountText.setText(row.getString("zje"));
                itemView.quantityView.setAmounts(row.getDouble("dsl"), row.getDouble("zsl"), row.getInt("xsl"));

                BigDecimal weight = row.getDecimal("cpzl");
                // Zero gives "0t" directly. Otherwise the weight is divided by 1000 to three
                // places, rounding half-up, and trailing zeros are dropped. Example: 1234.5 gives
                // 1.235t and 2000 gives 2t.
                if (weight.compareTo(BigDecimal.ZERO) == 0) {
                    itemView.weightText.setText("0t");
                } else {
                    weight = weight.divide(BigDecimal.valueOf(1000), 3, RoundingMode.HALF_UP);
                    itemView.weightText.setText(weight.stripTrailingZeros().toPlainString() + "t");
                }
                BigDecimal rate = row.getDecimal("cprj");
                if (rate.compareTo(BigDecimal.ZERO) == 0) {
                    itemView.rateText.setText("0m³");
                } else {
                    // The summary volume is rounded to three places before trailing zeros are
                    // dropped, so 0.12345 shows as 0.123m³.
                    rate = rate.setScale(3, RoundingMode.HALF_UP);
                    itemView.rateText.setText(rate.stripTrailingZeros().toPlainString() + "m³");
                }
                if (itemView.rowIndex == 2) {
                    itemView.stateCheck.setVisibility(View.GONE);
                } else {
                    itemView.stateCheck.setVisibility(View.VISIBLE);
                    itemView.stateCheck.setChecked(row.getBoolean("isChecked"));
                }
            }

            return itemView;
        } else { // 单据行
            Context context = getContext();
            Row row = getItem(position);
            OrderListener listener = this.listener;
            int currentMode = mode;

            // A plain cast is enough here because only order-row views are recycled into this
            // branch.
            CargoTaskItemView itemView = (CargoTaskItemView) convertView;
            if (itemView == null) {
                itemView = new CargoTaskItemView(context);
                itemView.onFinishInflate();
            }

            // itemData is cleared first and set again only at the end, so a null row leaves the
            // view without data.
            itemView.itemData = null;
            itemView.mode = currentMode;
            itemView.taskCallback = listener;

            if (row != null) {
                String customerName = TextEllipsis.ellipsize(row.getString("khmc"), 14);
                itemView.customerView.setText(customerName); // 客户名称
                String orderNo = row.getString("ddbh");
                itemView.orderNoView.setText(orderNo); // 订单编号
                BigDecimal rate = row.getDecimal("cprj"); // 产品容积
                if (rate.compareTo(BigDecimal.ZERO) == 0) {
                    itemView.quantityView.setText("0m³");
                } else {
                    // Unlike the summary row, the order volume is not rounded; 1.500 shows as
                    // 1.5m³.
                    rate = rate.stripTrailingZeros();
                    itemView.quantityView.setText(rate.toPlainString() + "m³");
                }

                itemView.quantityStats.setAmounts(row.getDouble("dsl"), row.getDouble("zsl"), row.getInt("xsl")); // 大,中,小件数

                int type = row.getInt("ddlx"); // 取订单类型
                itemView.orderTypeView.setText(DataHelper.getOrderTypeName(type)); // 单据类型
                // The amount is read at two places by column index. ZDTHDD orders show it negated,
                // so 10.00 becomes -10.00.
                BigDecimal amount = row.getDecimal(row.table.getColumnIndex("zje"), 2);
                if (type == OrderType.ZDTHDD.code) {
                    amount = amount.negate();
                }
                itemView.amountView.setText(amount.toPlainString()); // 单据金额

                String memo = row.getString("bz"); // 取备注

                // A blank or null memo hides the remark line, so a recycled view never shows an
                // old remark.
                if (!TextUtils.isEmpty(memo)) {
                    itemView.remarkView.setVisibility(View.VISIBLE);
                    itemView.remarkView.setText("备注：" + memo); // 备注
                } else {
                    itemView.remarkView.setVisibility(View.GONE);
                }

                itemView.statusView.setText(DataHelper.getStatusName(row.getInt("zt"))); // 订单状态
                itemView.stateCheckBox.setChecked(row.getBoolean("isChecked")); // 选中

                BigDecimal weight = row.getDecimal("cpzl"); // 取商品重量
                if (weight.compareTo(BigDecimal.ZERO) == 0) {
                    itemView.qualityView.setText("0t");
                } else {
                    weight = weight.divide(BigDecimal.valueOf(1000), 3, RoundingMode.HALF_UP);
                    itemView.qualityView.setText(weight.stripTrailingZeros().toPlainString() + "t");
                }

                int dycs = row.getInt("dycs"); // 后台打印次数
                // A count of zero or less shows the not-printed text; a count of 3 shows 3 in the
                // printed text.
                itemView.printCountView.setText(dycs <= 0 ? "后台未打印" : ("后台打印" + dycs + "次"));

                if (itemView.mode == 2) {
                    itemView.stateCheckBox.setVisibility(View.GONE);
                } else {
                    itemView.stateCheckBox.setVisibility(View.VISIBLE);
                }

                itemView.itemData = row;
            }

            return itemView;
        }
    }

    public OrderAdapter(FragmentActivity activity) {
        super(activity, 0);
    }
}
