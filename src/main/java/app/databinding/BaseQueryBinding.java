/*
 * Abstract base for a binding over a query screen that holds a title, a query edit field, a
 * statistics view and two count labels, with setters for two bound strings. inflate builds the
 * layout fragment_jinhuo_tuihuo_main and returns what ViewDataBinding.j gives for it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class BaseQueryBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0x0;

    public String query;
    public String hint;

    protected BaseQueryBinding(final Object bindingComponent, final View root,
            final TextView titleText, final LKQueryEditText queryField,
            final StatisticsQuantityView statisticsView, final TextView itemCountText,
            final TextView totalCountText) {
        super(0, root, bindingComponent);

        this.titleText = titleText;

        this.queryField = queryField;

        this.statisticsView = statisticsView;

        this.itemCountText = itemCountText;

        this.totalCountText = totalCountText;

    }
    /**
     * The second setter is named setTotalAmount while its parameter is named Hint, so no setter
     * name matches the hint field.
     */
    public abstract void setQuery(String Query);
    public abstract void setTotalAmount(String Hint);

    public final TextView titleText;

    public final LKQueryEditText queryField;

    public final StatisticsQuantityView statisticsView;

    public final TextView itemCountText;

    public final TextView totalCountText;

    public static BaseQueryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The last argument passes no binding component.
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_jinhuo_tuihuo_main, parent, attachToParent, null);
    }
}
