/*
 * Declares an abstract binding for a product statistics layout: an included LinearBindingBase, a
 * StatisticsQuantityView and four TextViews, plus four string values. A subclass must implement
 * the four setters. Setter and field names do not pair one to one, so the names alone do not say
 * which field each setter writes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class ProductStatsBinding extends ViewDataBinding {

    public static final int VARIABLE_ID;

    public final LinearBindingBase countInclude;
    public final TextView titleView;
    public final StatisticsQuantityView statistics;
    public final TextView priceView;
    public final TextView totalView;
    public final TextView noteView;
    public String unit;
    public String subtitle;
    public String hint;
    public String label;

    public ProductStatsBinding(final Object o, final View view, final LinearBindingBase countInclude, final TextView titleView, final StatisticsQuantityView statistics, final TextView priceView, final TextView totalView, final TextView noteView) {
        // Passes 1 to the superclass, which matches the single included binding field,
        // countInclude.
        super(1, view, o);
        this.countInclude = countInclude;
        this.titleView = titleView;
        this.statistics = statistics;
        this.priceView = priceView;
        this.totalView = totalView;
        this.noteView = noteView;
    }

    public abstract void setTotalAmount(final String p0);

    public abstract void setTotalCount(final String p0);

    public abstract void setHint(final String p0);

    public abstract void setLabel(final String p0);

    static {
        VARIABLE_ID = 0;
    }
}
