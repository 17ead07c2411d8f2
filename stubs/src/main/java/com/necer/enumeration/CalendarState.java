// Stand-in for NCalendar's com.necer.enumeration.CalendarState (NCalendar is not served by any
// registry here).
package com.necer.enumeration;

/** Whether an NCalendar shows a single week row or the whole month grid. */
public enum CalendarState {
    WEEK,
    MONTH
}
