/*
 * LinearLayout base for simple list items, styled through R.attr.list_item_select_product, holding
 * the listItemText view that a subclass assigns.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

public class ProductItemBase extends LinearLayout {
	public TextView listItemText;

	public static final int DEFAULT_VALUE = 0;


	public ProductItemBase(Context context) {
		super(context,null,R.attr.list_item_select_product);
	}



}
