/*
 * Abstract data-binding holder that keeps a month calendar view and the binding of a title-bar
 * header, both fixed once the constructor assigns them.
 */
package app.databinding;

import android.view.View;

public abstract class CalendarBinding
    extends androidx.databinding.ViewDataBinding {
  public final com.necer.calendar.MonthCalendar calendar;

  public final TitleBarBinding header;

  public CalendarBinding(Object _bindingComponent, View _root,
      com.necer.calendar.MonthCalendar calendar, TitleBarBinding header) {
    super(1, _root, _bindingComponent);
    this.calendar = calendar;
    this.header = header;
  }
}
