/*
 * Group row of a stock search list. The constructor inflates list_single_stock_search_group with
 * data binding and sets match-parent width, wrap-content height and a white background. bindRow
 * shows the product name, the spec, and the kcsl stock count formatted through a Product built
 * from the row's unit columns. isLoaded is always true and load does nothing, so the delay-bind
 * list binds it straight away.
 */
package app.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.databinding.ThreeRowBinding;
import app.melrozo.config.Product;
import app.table.Row;
import app.util.TextEllipsis;

public final class StockSearchGroupItem extends LinearLayout implements DelayBindRecyclerView.BindableItem {

	public ThreeRowBinding binding= null;

	public StockSearchGroupItem(Context context) {
		super(context,null,R.attr.list_item_upload_data);

		LayoutInflater inflater = LayoutInflater.from(context);
		this.binding = DataBindingUtil.inflate(inflater, R.layout.list_single_stock_search_group, this, true);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

		// Context.getColor exists only from API 23; older versions fall back to
		// Resources.getColor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  setBackgroundColor(context.getColor(R.color.white));
		else setBackgroundColor(context.getResources().getColor(R.color.white));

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

		bindRow(row);

	}

	@SuppressLint("LongLogTag")
	public final void bindRow(Row row) {


		Product pro = new Product();
		pro.conversionRate = row.getDecimal("zlhsbl");
		pro.bulkRatio = row.getInt("zjhsbl");
		pro.bigUnitName = row.getString("ddwmc");
		pro.setBulkUnitName(row.getString("zdwmc"));
		pro.smallUnitName = row.getString("xdwmc");
		String productName = pro.productName = row.getString("cpmc");

		// The name is shortened by TextEllipsis.ellipsize with a limit of 20. The same three
		// values are written both to the label views directly and to the binding's variables.
		this.binding.firstLabel.setText(TextEllipsis.ellipsize(productName,20));
		this.binding.secondLabel.setText(row.getString("ggxh"));
		this.binding.thirdLabel.setText(pro.formatQuantity(row.getInt("kcsl")));

		this.binding.setFirstText(TextEllipsis.ellipsize(pro.productName,20));
		this.binding.setSecondText(row.getString("ggxh"));
		this.binding.setThirdText(pro.formatQuantity(row.getInt("kcsl")));

	}




}
