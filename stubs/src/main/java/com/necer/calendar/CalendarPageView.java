// Part of the stand-in for NCalendar (not served by any registry here): one page of a BaseCalendar.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.List;

/** Draws the page's days in rows of seven through the calendar's painter and reports taps. */
final class CalendarPageView extends View {

    private final BaseCalendar calendar;
    private final int position;
    private final RectF cell = new RectF();
    private final GestureDetector tapDetector;

    CalendarPageView(Context context, BaseCalendar calendar, int position) {
        super(context);
        this.calendar = calendar;
        this.position = position;
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    CalendarPageView.this.calendar.onDateClicked(CalendarPageView.this.position, date);
                }
                return true;
            }
        });
    }

    private LocalDate dateAt(float x, float y) {
        int rows = calendar.getRowCount();
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        int column = (int) (x * 7 / getWidth());
        int row = (int) (y * rows / getHeight());
        if (column < 0 || column > 6 || row < 0 || row >= rows) {
            return null;
        }
        return calendar.getPageDates(position).get(row * 7 + column);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = calendar.getRowCount();
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows;
        List<LocalDate> dates = calendar.getPageDates(position);
        LocalDate today = new LocalDate();
        for (int i = 0; i < dates.size(); i++) {
            LocalDate date = dates.get(i);
            int row = i / 7;
            int column = i % 7;
            cell.set(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight);
            calendar.getCalendarPainter().onDrawDay(canvas, cell, date, calendar.isInPage(position, date),
                    date.equals(today), calendar.isChecked(date));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return tapDetector.onTouchEvent(event);
    }
}
