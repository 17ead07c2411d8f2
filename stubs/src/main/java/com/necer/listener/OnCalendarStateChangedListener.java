// Stand-in for NCalendar's com.necer.listener.OnCalendarStateChangedListener (NCalendar is not
// served by any registry here).
package com.necer.listener;

import com.necer.enumeration.CalendarState;

/** Told when an NCalendar switches between week and month view. */
public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
