/*
 * A list row that inflates the product-detail binding layout into itself in the constructor, with
 * the upload-data style attribute as default style, and sizes itself full width and wrap height.
 */
package app.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixrilor.melrozo.R;

import app.databinding.ProductDetailBinding;

public final class SaleDetailItemView extends LinearLayout {

	public ProductDetailBinding binding = null;


	public SaleDetailItemView(Context context) {
		super(context, null, R.attr.list_item_upload_data);

		LayoutInflater _from = LayoutInflater.from(context);
		binding = ProductDetailBinding.inflate(_from, this, true);

		// 设置布局参数（列表项）
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

}
