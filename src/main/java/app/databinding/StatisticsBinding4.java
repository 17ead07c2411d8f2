/*
 * Base for statistics bindings. The constructor sets a button, title, quantity summary, image text
 * and summary text view once, and amountText and labelText are left as open string fields beside
 * two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsBinding4 extends ViewDataBinding {
   public static final int INIT_FLAG = 0;
   public String amountText;
   public final Button button;
   public final ImageText imageText;
   public String labelText;
   public final StatisticsQuantityView quantitySummary;
   public final TextView summaryText;
   public final TextView titleView;

   public StatisticsBinding4(Object bindingComponent, View root, Button button, TextView titleView, StatisticsQuantityView quantitySummary, ImageText imageText, TextView summaryText) {
      super(0, root, bindingComponent);
      this.button = button;
      this.titleView = titleView;
      this.quantitySummary = quantitySummary;
      this.imageText = imageText;
      this.summaryText = summaryText;
   }

   /**
    * The view fields are final and fixed at construction. What each setter does with its value is
    * left to the subclass, since the base stores nothing itself.
    */
   public abstract void setAmount(String value);

   public abstract void setLabel(String value);
}
