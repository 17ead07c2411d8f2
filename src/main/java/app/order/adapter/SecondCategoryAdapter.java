/*
 * Delay-bind recycler adapter whose rows are CategoryItemView lines, each showing the field of its
 * row named by categoryKey. The base class creates its built-in holders first. Every other holder
 * gets a new CategoryItemView, which binds its row's field into a data-bound title and recolours
 * itself on selection.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.databinding.ProductTitleBinding;
import app.table.Row;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

/**
 * 二级商品分类列表Adapter
 */
public final class SecondCategoryAdapter extends DelayBindRecyclerView.DelayBindAdapter {
	/**
	 * Read only when a holder is created, so a change reaches new views but not ones already
	 * built.
	 */
	public String categoryKey = "cplbmc";
	
	public static final class CategoryItemView extends LinearLayout implements DelayBindRecyclerView.SelectableItem {
		// 绑定二级商品分类名称
		public ProductTitleBinding binding = null;
		// 属性key，指定显示dataRow中的哪个字段
		public String keyName;
		// 本次绑定的数据行
		public Row dataRow;
	
		public CategoryItemView(Context context, String key) {
			super(context);
			keyName = key;
			LayoutInflater inflater = LayoutInflater.from(context);
			binding = ProductTitleBinding.inflate(inflater, this, true);
			setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	
		@Override
		public final void bind(int position, Row row, boolean isActive) {
			setDataRow(row);
			binding.setTitle(row.getString(keyName));
		}
	
		@Override
		public void setSelectedStatus(boolean selected) {
			// Selected rows get the highlight background, bold text and the darker name colour.
			// The other branch resets all three for reused views.
			if (selected) {
				setBackgroundColor(getContext().getResources().getColor(R.color.list_item_selected));
				binding.titleText.setTypeface(Typeface.DEFAULT_BOLD);
				binding.titleText.setTextColor(getContext().getResources().getColor(R.color.productName_black));
			} else {
				setBackgroundColor(Color.TRANSPARENT);
				binding.titleText.setTypeface(Typeface.DEFAULT);
				binding.titleText.setTextColor(getContext().getResources().getColor(R.color.productName_black_second));
			}
		}

		@Override
		public final void load() {
			// 这个界面不用异步加载
		}
	
		@Override
		public final boolean isLoaded() {
			return true;
		}
		
		public Row getDataRow() {
			return this.dataRow;
		}
		
		public String getKeyName() {
			return keyName;
		}
		
		public void setDataRow(Row dataRow) {
			this.dataRow = dataRow;
		}
		
		public void setKeyName(String keyName) {
			// A new keyName takes effect at the next bind.
			this.keyName = keyName;
		}
	}
	
	@Override
	public final DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
		if (holder != null) return holder;
		
		CategoryItemView itemView = new CategoryItemView(parent.getContext(), categoryKey);
		return new DelayViewHolder(itemView);
	}
}
