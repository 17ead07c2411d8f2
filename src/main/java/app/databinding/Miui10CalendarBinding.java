/*
 * Abstract data-binding holder for a screen with a toolbar, kept as the binding of a linear
 * layout, and a Miui10Calendar view; the constructor assigns both final references once.
 */
package app.databinding;

import android.view.View;

public abstract class Miui10CalendarBinding
    extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public final LinearBindingBase toolbar;

  public final com.necer.calendar.Miui10Calendar calendar;

  public Miui10CalendarBinding(Object _bindingComponent, View _root,
      LinearBindingBase toolbar, com.necer.calendar.Miui10Calendar calendar) {
    super(1, _root, _bindingComponent);
    this.toolbar = toolbar;
    this.calendar = calendar;
  }
}
