package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

/**
 * Base for query layout bindings with two bindable strings, query and hint; no observable local
 * fields.
 */
public abstract class BaseQueryBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0x0;

    public String query;
    public String hint;

    protected BaseQueryBinding(final Object bindingComponent, final View root,
            final TextView titleText, final LKQueryEditText inputLayout,
            final StatisticsQuantityView statsLayout, final TextView itemCountText,
            final TextView totalCountText) {
        super(0, root, bindingComponent);

        this.titleText = titleText;

        this.inputLayout = inputLayout;

        this.statsLayout = statsLayout;

        this.itemCountText = itemCountText;

        this.totalCountText = totalCountText;

    }
    /**
     * Subclasses store the value and schedule a rebind of the views that show it.
     */
    public abstract void setQuery(String Query);
    public abstract void setHint(String Hint);

    public final TextView titleText;

    public final LKQueryEditText inputLayout;

    public final StatisticsQuantityView statsLayout;

    public final TextView itemCountText;

    public final TextView totalCountText;

}
