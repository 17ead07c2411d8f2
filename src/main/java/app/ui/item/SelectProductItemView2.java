/*
 * A base product row holding name, spec, code and unit fields for subclasses to bind; the
 * constructor only applies a default style attribute.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

public class SelectProductItemView2 extends LinearLayout {
	
	public static final int MAX_NONE_ID = 0;
	
	public TextView nameText;
	
	public TextView specText;
	
	public TextView codeText;
	
	public TextView unitText;
	
	public SelectProductItemView2(Context context) {
		super(context, null, R.attr.list_item_select_product_nomax);
	}

}
