/*
 * Lists DeviceInfo entries as single text lines of the form "macAddress (friendlyName)". It reuses
 * convertView when one is given and otherwise builds a PrinterSimpleItem.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import app.bluetooth2.DeviceInfo;
import app.ui.item.PrinterSimpleItem;
import app.ui.item.ProductItemBase;

public final class NameCountAdapter extends ArrayAdapter {
	public Object data;

	public NameCountAdapter(FragmentActivity activity, Object tag) {
		super(activity, 0);
		data = tag;
	}

	public final View createRowView(int position, View convertView, ViewGroup parent) {
		Context context = getContext();
		DeviceInfo row = (DeviceInfo) getItem(position);

		// Recycled rows are the PrinterSimpleItem built below, used through ProductItemBase. A
		// null row leaves the reused view's earlier text in place.
		ProductItemBase item = (ProductItemBase) convertView;
		if (item == null) {
			item = new PrinterSimpleItem(context);
			((PrinterSimpleItem) item).onFinishInflate();
		}

		if (row != null) {
			item.listItemText.setText(row.macAddress + " (" + row.friendlyName + ")");
		}

		return item;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return createRowView(position, convertView, parent);
	}
}
