/*
 * Adapter that draws one of two row kinds, chosen by mode, which is fixed at construction. Mode 0
 * gives a selectable salesman row with an order count. Any other mode gives a sales detail row,
 * with quantities split across units and a price. setData replaces data and the adapter's list
 * with the table's rows in every mode.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import app.melrozo.config.Globals;
import androidx.core.content.ContextCompat;
import app.table.Row;
import app.table.Table;
import app.ui.item.CargoAllocationItemView;
import app.ui.item.ListItemView;
import app.ui.item.SaleDetailItemView;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 商品列表Adapter
 */
public final class ProductItemAdapter extends ArrayAdapter {
    public final int mode;
    /**
     * -1 leaves every salesman row unhighlighted.
     */
    public int selectedPosition = -1;
    public Table data = null;
    public Object extra;

    public ProductItemAdapter(FragmentActivity activity, Object extra0, int mode) {
        super(activity, 0);
        this.mode = mode;
        if (mode != 1) {
            selectedPosition = -1;
            data = null;
        }
        extra = extra0;
    }

    public final View createRowView(int position, View convertView, ViewGroup parent) {
        final boolean isSelectedPosition = position == selectedPosition;
        Context context = getContext();
        Row row = (Row) getItem(position);

        ListItemView item = (ListItemView) convertView;
        // Reused views are the CargoAllocationItemView built below, typed as ListItemView.
        if (item == null) {
            item = new CargoAllocationItemView(context);
            ((CargoAllocationItemView) item).onFinishInflate();
        }

        if (row != null) {
            String name = row.getString("ywyxm"); // 业务员
            item.titleView.setText(name);
            Object obj = row.getObject("hj"); // 合计
            // hj holding the text "null" counts as 0. Otherwise it goes through
            // ConvertUtils.toInt, so a value of 3 shows 共3单.
            int count = "null".equals(obj) ? 0 : ConvertUtils.toInt(obj);
            item.detailView.setText(String.format("共%s单", count));
        }

        // Both branches set the background, text colour and typeface, so recycled rows lose any
        // earlier highlight.
        if (isSelectedPosition) {
            item.setBackgroundColor(context.getResources().getColor(R.color.list_item_selected));
            item.titleView.setTextColor(ContextCompat.getColor(context, R.color.productName_black));
            item.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            item.setBackgroundColor(Color.TRANSPARENT);
            item.titleView.setTextColor(ContextCompat.getColor(context, R.color.productName_black_second));
            item.titleView.setTypeface(Typeface.DEFAULT);
        }

        return item;
    }

    public final View createDetailView(int position, View convertView, ViewGroup parent) {
        // 明细
        Context context = getContext();
        // A new view is built on every call; convertView is not reused.
        SaleDetailItemView itemView = new SaleDetailItemView(context);
        Row dataRow = (Row) getItem(position);

        itemView.binding.setItemStock(String.valueOf(position + 1));
        itemView.binding.setItemName(dataRow.getString("ProductName"));
        itemView.binding.setItemPrice(dataRow.getString("ProductModel"));
        // The formatted day loses its first two characters.
        itemView.binding.setItemRemark(CommonUtils.formatDay(dataRow.getDate("ProduceDate")).substring(2));

        String bigUnitName = dataRow.getString("ProductBigUnitName");
        String smallUnitName = dataRow.getString("ProductSmallUnitName");
        String zjUnitName = dataRow.getString("ZJLDW");

        itemView.binding.setItemCode(bigUnitName);
        itemView.binding.setItemBrand(zjUnitName);
        itemView.binding.setItemBarcode(smallUnitName);

        // 按大单位、中间单位、小单位拆分数量
        int productConvertRate = dataRow.getInt("ProductConvertRate");
        int zjhsbl = dataRow.getInt("zjhsbl"); // 中间换算比例
        int qty = dataRow.getInt("Quantity");
        // A rate of 1 puts the whole quantity in the category slot and clears the other slots.
        if (productConvertRate == 1) {
            itemView.binding.setSelectedFlag(false);
            itemView.binding.setPrintFlag(false);
            itemView.binding.setItemSpec("");
            itemView.binding.setItemSupplier("");
            itemView.binding.setItemCategory(qty + "");
        } else {
            itemView.binding.setSelectedFlag(true);
            // Example: rate 12, zjhsbl 4 and quantity 30 give boxQty 2, piece (30 - 24) / 4 = 1
            // and qty 30 - 24 - 4 = 2. A zjhsbl of 0 keeps piece at 0, so the whole remainder
            // stays in qty.
            int boxQty = qty / productConvertRate;
            int piece = 0;
            if (zjhsbl != 0) {
                itemView.binding.setPrintFlag(true);
                piece = (qty - boxQty * productConvertRate) / zjhsbl;
            }
            qty = qty - boxQty * productConvertRate - zjhsbl * piece;
            // Zero counts are shown as empty text rather than 0.
            if (boxQty != 0)
                itemView.binding.setItemSpec(boxQty + "");
            else
                itemView.binding.setItemSpec("");
            if (piece != 0)
                itemView.binding.setItemSupplier(piece + "");
            else
                itemView.binding.setItemSupplier("");
            if (qty == 0)
                itemView.binding.setItemCategory("");
            else
                itemView.binding.setItemCategory(qty + "");
        }
        BigDecimal price = dataRow.getDecimal("Price");
        // When logged out, the price is shown as ** with the same choice of unit.
        if (Globals.loggedIn)
            if (productConvertRate == 1 && bigUnitName.equals(smallUnitName)) {
                itemView.binding.setItemUnit(price.setScale(2, RoundingMode.HALF_UP).toString() + "/" + smallUnitName);
            } else {
                price = price.multiply(new BigDecimal(productConvertRate + "")).setScale(2, BigDecimal.ROUND_HALF_UP);
                itemView.binding.setItemUnit(price.toString() + "/" + bigUnitName);
            }
        else if (productConvertRate == 1 && bigUnitName.equals(smallUnitName)) {
            itemView.binding.setItemUnit("**/" + smallUnitName);
        } else {
            itemView.binding.setItemUnit("**/" + bigUnitName);
        }

        return itemView;
    }

    public final void setData(Table table) {
        switch (mode) {
            case 0:
                data = table;
                clear();
                addAll(table.rows);
                break;
            default:
                data = table;
                clear();
                addAll(table.rows);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Only mode 0 draws salesman rows; every other mode draws detail rows.
        switch (mode) {
            case 0:
                return createRowView(position, convertView, parent);
            default:
                return createDetailView(position, convertView, parent);
        }
    }
}
