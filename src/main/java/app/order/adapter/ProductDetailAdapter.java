/*
 * Binds stock-check detail rows into StockCheckDetailView items. Each item shows a 1-based index,
 * the "cpmc" and "ggxh" texts, the formatted "scrq" date, and the "zmsl" and "pdsl" quantities
 * formatted through a Product filled from the row's unit columns. When Globals.autoPrint is on,
 * the "pdsl" text is colored by comparing "zmsl" with "pdsl". Holders are created here without
 * asking the base class first.
 */
package app.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.ui.item.StockCheckDetailView;
import app.table.Row;
import app.util.CommonUtils;

public class ProductDetailAdapter extends DelayBindRecyclerView.DelayBindAdapter {
    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = new StockCheckDetailView(context);
        view.setBackgroundColor(0);
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        StockCheckDetailView view = (StockCheckDetailView) holder.itemView;
        Row row = this.getItem(position);
        view.binding.indexView.setText(String.valueOf(position + 1));
        // With autoPrint off, this method does not change the text color of countedQtyView.
        if (Globals.autoPrint) {
            Resources resources;
            TextView textView;
            // When "sfpd" is true: zmsl above pdsl uses pd_kui (e.g. 10 vs 8), below uses pd_ying
            // (8 vs 10), and equal uses pd_ping. When "sfpd" is false the color is
            // productName_black.
            if (row.getBoolean("sfpd") && row.getInt("zmsl") > row.getInt("pdsl")) {
                textView = view.binding.countedQtyView;
                resources = view.getResources();
                textView.setTextColor(resources.getColor(R.color.pd_kui));
            } else if (row.getBoolean("sfpd") && row.getInt("zmsl") < row.getInt("pdsl")) {
                textView = view.binding.countedQtyView;
                resources = view.getResources();
                textView.setTextColor(resources.getColor(R.color.pd_ying));
            } else if (row.getBoolean("sfpd")) {
                textView = view.binding.countedQtyView;
                resources =view.getResources();
                textView.setTextColor(resources.getColor(R.color.pd_ping));
            }else{
                textView = view.binding.countedQtyView;
                resources = view.getResources();
                textView.setTextColor(resources.getColor(R.color.productName_black));
            }
        }
        view.binding.productNameView.setText(row.getString("cpmc"));
        view.binding.specView.setText(row.getString("ggxh"));
        view.binding.productionDateView.setText(CommonUtils.formatDay(row.getDate("scrq")));
        // A new Product is built on every bind so each row formats its quantities with its own
        // unit names and ratios.
        Product product = new Product();
        product.smallUnitName = row.getString("LSJLDWMC");
        product.setBulkUnitName(row.getString("ZJLDW"));
        product.bigUnitName = row.getString("zjjldwmc");
        product.conversionRate = row.getDecimal("ZLHSBL");
        product.bulkRatio = row.getInt("ZJHSBL");
        view.binding.bookQtyView.setText(product.formatQuantity(row.getInt("zmsl")));
        view.binding.countedQtyView.setText(product.formatQuantity(row.getInt("pdsl")));
    }
}
