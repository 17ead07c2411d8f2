/*
 * Plain holder that keeps a query input and three TextViews in final fields for direct access; it
 * has no binding logic and does not extend ViewDataBinding.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.android.control.LKQueryEditText;

public final class QueryHolder {

    public final LKQueryEditText queryInput;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView hintText;

    public QueryHolder(
            LinearLayout rootView,
            LKQueryEditText queryInput,
            TextView titleText,
            TextView valueText,
            TextView hintText) {
        // Fields are assigned exactly as passed, nulls included.
        this.queryInput = queryInput;
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

}
