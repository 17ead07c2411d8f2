/*
 * LinearLayout base for product selection rows, styled through the list_item_select_product_nomax
 * attribute. Its nameView and hhView labels are bound by subclasses such as
 * HalfSelectProductItemView.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

public class SelectProductItemView extends LinearLayout {

    public static final int DEFAULT_STYLE = 0;

    //  custom view widgets
    public TextView nameView;
    public TextView hhView;

    public SelectProductItemView(Context context) {
        super(context, null, R.attr.list_item_select_product_nomax);
    }
}
