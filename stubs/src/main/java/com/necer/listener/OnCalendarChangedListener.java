// Stand-in for NCalendar's com.necer.listener.OnCalendarChangedListener (NCalendar is not served
// by any registry here).
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/**
 * Told when the shown page or the checked date changes: year and month (1-12) of the page, the
 * checked date on it (null when none is), and what caused the change.
 */
public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
