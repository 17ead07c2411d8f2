/*
 * Sub-row of a stock search list, inflated with data binding. bind puts the ckmc column in the
 * title, the scrq production date formatted by CommonUtils.formatDay in the value, and the kcsl
 * stock count in the subtitle. isLoaded is always true and load does nothing.
 */
package app.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.databinding.ThreeTextBinding;
import app.melrozo.config.Product;
import app.table.Row;
import app.util.CommonUtils;

public final class StockSearchSubItem extends LinearLayout implements DelayBindRecyclerView.BindableItem {

	public ThreeTextBinding binding= null;

	public StockSearchSubItem(Context context) {
		super(context,null,R.attr.list_item_upload_data);

		LayoutInflater inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.list_single_stock_search_sub, this, true);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);

	}



	@Override
	public final boolean isLoaded() {
		return true;
	}

	@Override
	public final void load() {



	}

	@Override
	public final void bind(final int position, Row row, boolean isDrawingVisible) {

		this.binding.setTitle(row.getString("ckmc"));

		this.binding.setValue(CommonUtils.formatDay(row.getDate("scrq")));


		// A fresh Product is filled with the row's ratios zlhsbl and zjhsbl and unit names ddwmc,
		// zdwmc and xdwmc before formatQuantity renders kcsl, so each row is formatted with its
		// own units.
		Product pro = new Product();
		pro.conversionRate = row.getDecimal("zlhsbl");
		pro.bulkRatio = row.getInt("zjhsbl");
		pro.bigUnitName = row.getString("ddwmc");
		pro.setBulkUnitName(row.getString("zdwmc"));
		pro.smallUnitName = row.getString("xdwmc");

	this.binding.setSubtitle(pro.formatQuantity(row.getInt("kcsl")));

	}




}
