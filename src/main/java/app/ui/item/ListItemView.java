/*
 * Plain LinearLayout base that gives list rows a titleView and a detailView; subclasses such as
 * CargoAllocationItemView fill these after inflating.
 */
package app.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ListItemView extends LinearLayout {

    public static final int DEFAULT_STYLE = 0;
    public TextView titleView;
    public TextView detailView;

    public ListItemView(Context context) {
        super(context);
    }
}
