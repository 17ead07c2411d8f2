/*
 * LinearLayout base for simple list rows with a title and a detail text view, which subclasses
 * bind after inflating. It is built with the list_item_select_product_nomax style attribute.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

public class ListItemBaseView extends LinearLayout {

    public static final int DEFAULT_STYLE = 0;

    public Context context;
    public TextView titleView;
    public TextView detailView;

    public ListItemBaseView(Context context) {
        super(context, null, R.attr.list_item_select_product_nomax);
    }
}
