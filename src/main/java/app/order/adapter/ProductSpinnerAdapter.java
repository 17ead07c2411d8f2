/*
 * Spinner adapter that shows each row's name column in two looks. getView builds the
 * closed-spinner view with the list_item_select_product style attribute, and getDropDownView
 * builds each dropdown entry with spinner_dropdown_list_item. Both reuse convertView when one is
 * given.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import app.table.Row;
import app.ui.item.SpinnerItemView;
import app.ui.item.SpinnerItemViewImpl;

import com.ixrilor.melrozo.R;

public final class ProductSpinnerAdapter extends ArrayAdapter<Row> {
	
	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		Context context = getContext();
		Row row = getItem(position);
		// A new view is made only when nothing is recycled, and a null row leaves a reused view's
		// old text.
		SpinnerItemView item = (SpinnerItemView) convertView;
		if (item == null) {
			item = new SpinnerItemViewImpl(context, R.attr.spinner_dropdown_list_item);
			((SpinnerItemViewImpl) item).onFinishInflate();
		}
		
		if (row != null) {
			String name = row.getString("name");
			item.textView.setText(name); // 显示名称
		}
		return item;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Context context = getContext();
		Row row = getItem(position);
		SpinnerItemView item = (SpinnerItemView) convertView;
		if (item == null) {
			item = new SpinnerItemViewImpl(context, R.attr.list_item_select_product);
			((SpinnerItemViewImpl) item).onFinishInflate();
		}
		
		if (row != null) {
			String customer = row.getString("name");
			item.textView.setText(customer);
		}
		return item;
	}

	public ProductSpinnerAdapter(FragmentActivity activity) {
		super(activity, 0);
	}
}
