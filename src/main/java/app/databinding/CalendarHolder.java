/*
 * Holds one Miui10Calendar in a final field, assigned once by the constructor and readable by
 * callers.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.necer.calendar.Miui10Calendar;

public final class CalendarHolder {
 
    public CalendarHolder(LinearLayout layout, Miui10Calendar miui10Calendar) {
            this.calendar = miui10Calendar;
        }
 
    public final Miui10Calendar calendar;
}
