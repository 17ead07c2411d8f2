package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.necer.calendar.MonthCalendar;

// Base class for calendar bindings with a month calendar and an included header binding.
public abstract class CalendarBaseBinding extends ViewDataBinding {

    public final MonthCalendar calendar;
    public final TitleBarBinding header;

    public CalendarBaseBinding(Object _bindingComponent, View root,
                               MonthCalendar calendar, TitleBarBinding header) {
        // The 1 reserves one observed local field, presumably for the included header; without
        // that slot its changes cannot be tracked.
        super(1, root, _bindingComponent);
        this.calendar = calendar;
        this.header = header;
    }
}
