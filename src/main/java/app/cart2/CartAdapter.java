/*
 * Shows a Table's rows in a delay-binding RecyclerView and picks one of four views per row: an
 * empty view, a group header, a CartItemView or an InboundProductItemView. getItemViewType chooses
 * the kind from the base class result, the row's "type" extra and layoutMode. onCreateViewHolder
 * builds the matching view and hooks item views to addRowListener. onBindViewHolder gives each
 * view the shared dataTable. When an item view copies its row into the table, addRowListener adds
 * the copy to the adapter's items as well and posts an event asking for row numbers to be rebuilt.
 */
package app.cart2;

import android.content.Intent;
import android.view.ViewGroup;

import cart.CartItemView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;

import app.melrozo.config.ResultListener;
import org.greenrobot.eventbus.EventBus;
import app.stock.model.CompanyInfo;
import app.table.Row;
import app.table.Table;
import app.ui.item.GroupHeadItemView;

/**
 * 出库明细行的Adapter，按行类型创建分组表头、空视图或商品行视图。
 */
public final class CartAdapter extends DelayBindRecyclerView.DelayBindAdapter {
	public Table dataTable = null;
	public int layoutMode = 1;
	public CompanyInfo config = null;
	public boolean changePrice = false;
	
	/**
	 * 复制行的监听方法，在行中点复制时，会添加一行到表，同时调用该方法
	 */
	public ResultListener addRowListener = new ResultListener() {
		@Override
		public final void onResult(int position, Row row) {
			// 找到新添加的行之前的原始商品行
			int pos = items.indexOf(row.table.getRow(position - 1));
			items.add(pos + 1, row);
			CartAdapter.this.notifyItemInserted(pos + 1);

			// 根据行号重新排列行号
			Intent intent = new Intent();
			intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
			intent.putExtra("key", "updateRowNumber");
			EventBus.getDefault().post(intent);
		}
	};
	
	@Override
	public final DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
		if (holder != null) {
			return holder;
		}
		if (viewType == -1) {
			//空视图 item
			return new DelayViewHolder(new LKEmpty(parent.getContext()));
		} else if (viewType == -2) {
			// changePrice and config are read only when a view is created, so changing them later
			// affects only views created after that.
			GroupHeadItemView gwcHeadItemView = new GroupHeadItemView(parent.getContext());
			gwcHeadItemView.setChangePrice(changePrice);
			holder = new DelayViewHolder(gwcHeadItemView);
		} else if (viewType == 2) {
			CartItemView cartItemView = new CartItemView(parent.getContext(), config);
			cartItemView.setOnAddNewRowListener(addRowListener);
			holder = new DelayViewHolder(cartItemView);
		} else {
			InboundProductItemView inboundProductItemView = new InboundProductItemView(parent.getContext(), config, changePrice);
			inboundProductItemView.setOnAddNewRowListener(addRowListener);
			holder = new DelayViewHolder(inboundProductItemView);
		}
		return holder;
	}
	@Override
	public final int getItemViewType(int pos) {
		int mode = super.getItemViewType(pos);
		// Values of -1 and below come from the base class, such as -1 for the empty view, and are
		// returned unchanged.
		if (mode <= -1) {
			return mode;
		}
		Row data = getItem(pos);
		// A "type" extra equal to -1 marks a group header row; the extra must be an Integer, or
		// the cast throws.
		if (data.getExtra("type") != null && ((Integer) data.getExtra("type")).intValue() == -1) {
			return -2;
		}
		// layoutMode 1 gives type 2 (CartItemView); any other layoutMode gives type 1
		// (InboundProductItemView).
		return layoutMode == 1 ? 2 : 1;
	}

	@Override
	public final boolean isLoadable(int position) {
		return getItemViewType(position) == -2;
	}
	
	/**
	 * 给已有的视图传递数据
	 * @param holder 被给定的视图
	 * @param position 要绑定的数据的位置
	 */
	@Override
	public final void onBindViewHolder(DelayViewHolder holder, int position) {
		if (holder.itemView instanceof InboundProductItemView) {
			InboundProductItemView inboundProductItemView = (InboundProductItemView) holder.itemView;
			inboundProductItemView.setGwcDataTable(dataTable);
		} else if (holder.itemView instanceof CartItemView) {
			CartItemView cartItemView = (CartItemView) holder.itemView;
			cartItemView.setGwcDataTable(dataTable);
		} else if (holder.itemView instanceof GroupHeadItemView) {
			GroupHeadItemView gwcHeadItemView = (GroupHeadItemView) holder.itemView;
			gwcHeadItemView.setGwcDataTable(dataTable);
			// Headers bind their own row and return, so super.onBindViewHolder runs only for the
			// two item view kinds, after each has been given the table; any other view, such as
			// the empty view, is not bound.
			gwcHeadItemView.bindRow(this.getItem(position));
			return;
		} else {
			return;
		}
		super.onBindViewHolder(holder, position);
	}
}
