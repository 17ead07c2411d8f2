/*
 * Each day cell gets a band first when it lies strictly inside the range of the two checked days,
 * and is then handed to InnerPainter, so the band stays under the usual drawing. The checked list
 * is read from the calendar on every call, so the band follows changes in selection.
 */
package app.datepicker.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.calendar.BaseCalendar;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Painter of the date-range calendar (DateShortcutDialog, two checked days = the two ends of the
 * range): the days between the two checked days get a light band; day numbers, the checked days,
 * today and the marked days (point list) are drawn as by the default painter.
 */
public class RangeDatePainter extends InnerPainter {

    private final BaseCalendar calendar;
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeDatePainter(Context context, BaseCalendar calendar) {
        super(context);
        this.calendar = calendar;
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(Color.rgb(0xFF, 0xE0, 0xCC));
        attach(calendar);
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, boolean today, boolean checked) {
        List<LocalDate> checkedDates = calendar.getTotalCheckedDateList();
        // Only days in the current page count, and only when exactly two days are checked. The
        // pair is ordered because the later day may come first in the list, and equal days leave
        // nothing strictly between them.
        if (inPage && checkedDates != null && checkedDates.size() == 2) {
            LocalDate first = checkedDates.get(0);
            LocalDate second = checkedDates.get(1);
            LocalDate start = first.isBefore(second) ? first : second;
            LocalDate end = first.isBefore(second) ? second : first;
            if (date.isAfter(start) && date.isBefore(end)) {
                // The band spans the full cell width, so neighbouring days join into one strip.
                // Its height is 80% of the shorter side: a 100 by 60 cell gives 48, drawn from
                // centerY - 24 to centerY + 24.
                float height = Math.min(rect.width(), rect.height()) * 0.8f;
                canvas.drawRect(rect.left, rect.centerY() - height / 2, rect.right, rect.centerY() + height / 2, rangePaint);
            }
        }
        super.onDrawDay(canvas, rect, date, inPage, today, checked);
    }
}
