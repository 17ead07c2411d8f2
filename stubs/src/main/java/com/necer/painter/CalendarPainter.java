// Stand-in for NCalendar's com.necer.painter.CalendarPainter (NCalendar is not served by any
// registry here).
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

/** Draws one day cell of a calendar page. */
public interface CalendarPainter {
    /**
     * @param inPage  false for the leading and trailing days of the neighbouring months on a month page
     * @param today   the cell is today's date
     * @param checked the date is checked
     */
    void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, boolean today, boolean checked);
}
