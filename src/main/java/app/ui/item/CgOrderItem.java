/*
 * Shows one order row in a list item inflated with data binding. bind copies the sqdh, cjr, rq,
 * khmc and bz columns into the binding's Unit, Name, Stock, Price and Code variables, then keeps
 * the Row in dataRow. isLoaded always reports true and load does nothing, so the delay-bind list
 * can bind it at once.
 */
package app.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.databinding.ProductInfoBinding4;
import app.table.Row;
import app.util.CommonUtils;

public final class CgOrderItem extends LinearLayout implements DelayBindRecyclerView.BindableItem {




	public ProductInfoBinding4 binding = null;


	// this object is the bound Row, which can be referenced in procedural code
	public Row dataRow = null;

	public Row getDataRow() {
		return dataRow;
	}

	public void setDataRow(Row dataRow) {
		this.dataRow = dataRow;
	}

	public CgOrderItem(Context context) {
		// R.attr.list_item_select_product_nomax is the default style attribute; passing
		// attachToParent true puts the inflated layout inside this view.
		super(context,null,R.attr.list_item_select_product_nomax);

		LayoutInflater inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.list_item_cgorder, this, true);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);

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

		binding.setUnit(row.getString("sqdh"));
		binding.setName(row.getString("cjr"));


		// rq is formatted with the pattern MM-dd HH:mm: two-digit month and day, then 24-hour
		// time.
		binding.setStock(CommonUtils.formatDate(row.getDate("rq"),"MM-dd HH:mm"));

		binding.setPrice(row.getString("khmc"));
		String bz=row.getString("bz");
		// An empty remark clears Code so a reused item does not keep the previous row's remark; a
		// non-empty one is shown after the 备注： prefix.
		if(bz.isEmpty()) {
			binding.setCode("");

		}
		else
			binding.setCode("备注："+bz);

		setDataRow(row);

	}













}
