/*
 * Base for summary bindings. It holds title, label and statistics views plus a nested contentView
 * binding, along with countText and unitText strings and abstract amount and unit setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class SummaryBinding extends ViewDataBinding {
   public final LinearBindingBase contentView;
   public String countText;
   public static final int INIT_FLAG = 0;
   public final TextView labelView;
   public final StatisticsQuantityView statisticsView;
   public final TextView titleView;
   public String unitText;

   public SummaryBinding(Object bindingComponent, View root, LinearBindingBase contentView, TextView labelView, StatisticsQuantityView statisticsView, TextView titleView) {
      // Passes 1 where QueryInputBinding and StatisticsBinding4 pass 0; of the three it is the
      // only one with a nested binding field, contentView.
      super(1, root, bindingComponent);
      this.contentView = contentView;
      this.labelView = labelView;
      this.statisticsView = statisticsView;
      this.titleView = titleView;
   }

   public abstract void setAmount(String value);

   public abstract void setUnit(String value);
}
