/*
 * Declares the view fields and string fields shared by query-input bindings. It leaves abstract
 * setters for the placeholder, query and title for concrete bindings to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;

public abstract class QueryInputBinding extends ViewDataBinding {
   public static final int INIT_FLAG = 0;
   public final Button button;
   public String hintText;
   public final ImageText imageText;
   public String queryText;
   public final EditText queryView;
   public final TextView titleView;

   public QueryInputBinding(Object bindingComponent, View root, Button button, ImageText imageText, TextView titleView, EditText queryView) {
      // Passes 0 to the superclass, as StatisticsBinding4 does; SummaryBinding, which holds a
      // nested binding, passes 1.
      super(0, root, bindingComponent);
      this.button = button;
      this.imageText = imageText;
      this.titleView = titleView;
      this.queryView = queryView;
   }

   public abstract void setPlaceholder(String value);

   public abstract void setQuery(String value);

   public abstract void setTitle(String value);
}
