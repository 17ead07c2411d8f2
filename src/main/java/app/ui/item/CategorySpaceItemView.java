/*
 * A list row that inflates its category-spacer layout into itself in the constructor and exposes
 * that layout's text view for callers to fill.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

public final class CategorySpaceItemView extends LinearLayout {

	public static final int CATEGORY_ID = 0;
	
	public TextView textView;

	public CategorySpaceItemView(Context context) {
		super(context);

		inflate(context, R.layout.list_item_select_product_sale_category_categoryspace, this);
		textView = (TextView)findViewById(R.id.textView);
		
	}
}
