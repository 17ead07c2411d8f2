package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;

/**
 * Base binding for a layout with two statistics views and a text label.
 */
public abstract class StatisticsBinding6 extends ViewDataBinding {
    /**
     * Set in a static block, so it is not a compile-time constant.
     */
    public static final int NONE;
    // The total value.
    public String total;
    // The statistics data view.
    public final StatisticsQuantityView quantityView;
    // The text label view.
    public final TextView label;
    // The other statistics data view.
    public final StatisticsQuantityView secondQuantityView;

    static {
        NONE = 0;
    }

    /**
     * Constructor.
     * @param bindingComponent the component object will binding data.
     * @param root the binding root object.
     * @param quantity the statistics data widget.
     * @param label the text label widget.
     * @param secondQuantity the other statistics data widget.
     */
    public StatisticsBinding6(Object bindingComponent, View root,
            StatisticsQuantityView quantity, TextView label, StatisticsQuantityView secondQuantity) {
        // Zero observable slots, because this layout has no includes.
        super(0, root, bindingComponent);

        this.quantityView = quantity;
        this.label = label;
        this.secondQuantityView = secondQuantity;
    }

    /**
     * Sets total value of statistics.
     *
     * @param total the total to set.
     */
    public abstract void setQuantity(String total);
}
