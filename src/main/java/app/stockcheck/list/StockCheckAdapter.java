/*
 * Shows stock-check rows in a list and builds a fresh StockCheckItemView for each position from
 * one table row. getView resets the view's fields and fills labels and the zmsl and ycksl
 * quantities through a Product formatter. It then splits the stored count spsl into big, middle
 * and loose units for the three inputs, and sets the hint, remark, colours and status. The row is
 * attached to the view only near the end, so the view's text watchers stay idle while the fields
 * are filled.
 */
package app.stockcheck.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.databinding.ProductDetailBinding4;
import app.melrozo.config.Product;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;

public class StockCheckAdapter extends ArrayAdapter<Row> {
    /**
     * Passed to each item view as getView builds it, so changing it later reaches only views built
     * afterwards.
     */
    public StockCheckItemView.ChangeListener itemListener;

    public StockCheckAdapter(androidx.fragment.app.FragmentActivity context) {
        super(context, 0);
    }

    /**
     * Replaces all items with the table's rows; ArrayAdapter's clear and addAll each notify the
     * list by default.
     */
    public final void replaceItems(Table table) {
        clear();
        addAll(table.rows);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        // A new view is made on every call and convertView is not used, so each row starts from
        // the layout's defaults.
        StockCheckItemView view = new StockCheckItemView(context);
        Row item = getItem(position);
        // dataRow stays null while the fields are filled, so the watchers return early instead of
        // writing back into the row.
        view.dataRow = null;
        String smallQtyText = "";
        view.binding.lblHH.setText("");
        view.binding.lblCPMC.setText("");
        view.binding.includeEdit.remarkInput.setText("");
        view.binding.includeEdit.titleView.setText("");
        view.binding.includeEdit.codeView.setText("");
        view.binding.includeEdit.stockInput.setText("");
        view.binding.includeEdit.remarkInput.setText("");
        view.binding.includeEdit.nameView.setText("");
        view.bigCount = 0;
        view.smallCount = 0;
        view.looseCount = 0;
        view.bigUnitRate = 0;
        view.unitRatio = 0;
        view.totalQty = 0;
        view.binding.lblHH.setText(String.valueOf(position + 1));
        view.binding.lblCPMC.setText(item.getString("ProductName"));
        view.binding.lblGGXH.setText(item.getString("ProductModel"));
        String produceDate = CommonUtils.formatDay(item.getDate("ProduceDate"));
        view.binding.tvScrq.setText(produceDate);
        view.formatter = new Product(item.getUuid("ProductId"));
        // zmsl is shown formatted in tvKC and is also stored as totalQty, the value that colours
        // and status compare the count against.
        int bookQty = item.getInt("zmsl");
        view.binding.tvKC.setText(view.formatter.formatQuantity(bookQty));
        // ycksl becomes pdQty, the threshold updateHint checks the count against, and is shown in
        // tvDjkc.
        int frozenQty = view.pdQty = item.getInt("ycksl");
        view.binding.tvDjkc.setText(view.formatter.formatQuantity(frozenQty));
        view.bigUnitRate = item.getInt("ProductConvertRate");
        view.unitRatio = item.getInt("zjhsbl");
        String bigUnitName = item.getString("ProductBigUnitName");
        String midUnitName = item.getString("zjldw");
        String smallUnitName = item.getString("ProductSmallUnitName");
        view.totalQty = item.getInt("zmsl");
        view.binding.includeEdit.setCode(bigUnitName);
        view.binding.includeEdit.setUnit(midUnitName);
        view.binding.includeEdit.setSpec(smallUnitName);
        ProductDetailBinding4 edit;
        // With a rate of 1 the whole count goes to the loose unit in the split below, so the edit
        // group is disabled and hidden. Otherwise the group is enabled, and it is made visible
        // only when a middle-unit ratio is set.
        if (view.bigUnitRate == 1) {
            edit = view.binding.includeEdit;
            edit.setEnabled(Boolean.FALSE);
            view.binding.includeEdit.setVisible(Boolean.FALSE);
        } else {
            edit = view.binding.includeEdit;
            edit.setEnabled(Boolean.TRUE);
            if (view.unitRatio != 0) {
                view.binding.includeEdit.setVisible(Boolean.TRUE);
            }
        }
        // Only rows flagged sfpd have spsl split into the inputs; rows without the flag get blank
        // big and middle inputs.
        boolean checked = item.getBoolean("sfpd");
        int qty = item.getInt("spsl");
        if (checked) {
            view.bigCount = 0;
            view.smallCount = 0;
            view.looseCount = 0;
            // A counted zero shows 0 in all three inputs, unlike uncounted rows, which stay blank.
            if (qty == 0) {
                view.binding.includeEdit.setName("0");
                view.binding.includeEdit.setRemark("0");
                view.binding.includeEdit.setBrand("0");
            } else {
                // Split the counted quantity into big, middle and small units
                int rate = view.bigUnitRate;
                // Example with rate 12 and ratio 0: qty 27 gives big 2, small stays 0, and loose
                // is 27 - 24 - 0 = 3. With rate 1, all 27 are loose.
                if (rate == 1) {
                    view.looseCount = qty;
                } else {
                    int big = qty / rate;
                    view.bigCount = big;
                    int ratio = view.unitRatio;
                    if (ratio != 0) {
                        view.smallCount = android.support.v4.media.c_2.b(big, rate, qty, ratio);
                    }
                    view.looseCount = qty - big * rate - view.smallCount * ratio;
                }
                // Zero parts are shown blank rather than as 0, so only the units actually used
                // carry a number.
                if (view.bigCount != 0) {
                    view.binding.includeEdit.setName("" + view.bigCount);
                } else {
                    view.binding.includeEdit.setName("");
                }
                if (view.smallCount != 0) {
                    view.binding.includeEdit.setRemark("" + view.smallCount);
                } else {
                    view.binding.includeEdit.setRemark("");
                }
                if (view.looseCount != 0) {
                    smallQtyText = android.support.v4.media.c_2.j(new StringBuilder(), view.looseCount, "");
                }
                view.binding.includeEdit.setBrand(smallQtyText);
            }
        } else {
            view.binding.includeEdit.setName("");
            view.binding.includeEdit.setRemark("");
            view.binding.includeEdit.setBrand(smallQtyText);
        }
        // Runs before dataRow is set and uses the stored spsl and sfpd values, not the inputs.
        view.updateHint(qty, checked);
        String remark = item.getString("bz");
        // An empty bz hides the remark line entirely (GONE) instead of leaving an empty text view.
        if (remark.isEmpty()) {
            view.binding.tvBZ.setVisibility(View.GONE);
        } else {
            view.binding.tvBZ.setVisibility(View.VISIBLE);
            view.binding.tvBZ.setText(remark);
        }
        view.updateColors(qty, view.totalQty, item.getBoolean("sfpd"));
        // Attaching the row here arms the watchers; updateStatus also needs it, because it returns
        // early without a row.
        view.dataRow = item;
        view.updateStatus();
        // A freshly built view has no listener yet, so this always installs itemListener.
        if (view.getItemDataChanged() == null) {
            view.setItemDataChanged(itemListener);
        }
        return view;
    }
}
