/*
 * Holds the Miui10Calendar and the select-all ImageText for a calendar view; the constructor keeps
 * only those two, and it does not store the LinearLayout or int arguments.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.ixrilor.android.control.ImageText;
import com.necer.calendar.Miui10Calendar;

public final class CalendarImageHolder {
    public final Miui10Calendar calendar;
    public final ImageText imageText;

    public CalendarImageHolder(final LinearLayout calendarView,
                        final Miui10Calendar calendar,
                        final ImageText btnSelectAllButton,
                        final int isAllSelectedState) {
        this.calendar = calendar;
        imageText = btnSelectAllButton;
    }
}
