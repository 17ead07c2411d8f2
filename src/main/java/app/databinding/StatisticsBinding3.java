/*
 * Abstract binding holding a LinearLayout and a StatisticsQuantityView, stored as the constructor
 * receives them. The constructor passes 0 to the superclass; this class declares no values or
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsBinding3 extends ViewDataBinding {

    public StatisticsBinding3(Object bindingComponent, View root, LinearLayout statusLayout
            , StatisticsQuantityView statisticsView) {
        super(0, root, bindingComponent);
        this.statusLayout = statusLayout;
        this.statisticsView = statisticsView;
    }

    public final LinearLayout statusLayout;
    public final StatisticsQuantityView statisticsView;

}
