/*
 * Adapter for a delay-bind recycler that mixes a header row with text rows. The base class handles
 * its built-in view types first. Otherwise the row's type column picks the view: 0 gives a header,
 * and any other value gives a TextItemView showing the ckmc field. Only type 1 rows are marked
 * loadable, and binding dispatches on the class of the created view.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.table.Row;
import app.ui.item.HeaderViewImpl;
import app.ui.item.ProductRowView2;
import app.ui.item.TextItemView;

import com.ixrilor.android.control.DelayBindRecyclerView;

// 加载外观可能不同的 item
public class MixedRecyclerAdapter extends DelayBindRecyclerView.DelayBindAdapter {
	@Override
	public final DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
		if (holder != null) return holder;
		
		Context context = parent.getContext();
		if (viewType == 0) { // 表头
			ProductRowView2 headerView = new HeaderViewImpl(context);
			((HeaderViewImpl) headerView).onFinishInflate();
			return new DelayViewHolder(headerView);
		} else { // 列表
			TextItemView item = TextItemView.create(context, "ckmc");
			return new DelayViewHolder(item);
		}
	}
	
	@Override
	public final int getItemViewType(int position) {
		int viewType = super.getItemViewType(position);
		if (viewType < -1) { // 内置视图类型
			return viewType;
		}
		
		Row row = getItem(position);
		return row.getInt("type");
	}
	
	@Override
	public final boolean isLoadable(int position) {
		return getItemViewType(position) == 1;
	}
	
	@Override
	public final void onBindViewHolder(DelayViewHolder holder, int position) {
		View view = holder.itemView;
		// Views of any other class are left unbound here.
		if (view instanceof ProductRowView2) { // 表头
			super.onBindViewHolder(holder, position);
		} else if (view instanceof TextItemView) { // 列表
			TextItemView item = (TextItemView) view;
			item.bindText(getItem(position));
		}
	}
}
