/*
 * Abstract data binding base holding a month calendar, an included title bar binding and a month
 * label, each stored once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.necer.calendar.MonthCalendar;

public abstract class CalendarBinding2 extends ViewDataBinding {

    public final MonthCalendar calendarView;

    public final TitleBarBinding includeHeader;

    public final TextView tvMonth;

    /**
     * The subclass supplies all three views, which stay fixed in final fields after construction.
     */
    public CalendarBinding2(Object _bindingComponent, View _root, MonthCalendar calendarView, TitleBarBinding includeHeader, TextView tvMonth) {
        super(1, _root, _bindingComponent);
        this.calendarView = calendarView;
        this.includeHeader = includeHeader;
        this.tvMonth = tvMonth;
    }
}
