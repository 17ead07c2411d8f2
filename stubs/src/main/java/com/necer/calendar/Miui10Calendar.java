// Stand-in for NCalendar's com.necer.calendar.Miui10Calendar (NCalendar is not served by any
// registry here). The library's version differs from NCalendar only in how a drag folds the month
// into the week; here the state is switched by setCalendarState / toWeek.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** The NCalendar the app's layouts use. */
public class Miui10Calendar extends NCalendar {

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
