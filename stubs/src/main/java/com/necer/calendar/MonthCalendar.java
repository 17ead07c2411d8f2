// Stand-in for NCalendar's com.necer.calendar.MonthCalendar (NCalendar is not served by any
// registry here).
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;
import org.joda.time.Months;

/** A BaseCalendar of month pages: six week rows, Sunday first, starting on the week of the 1st. */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    LocalDate getPageDate(int position) {
        return START_DATE.plusMonths(position);
    }

    @Override
    LocalDate getPageStart(int position) {
        LocalDate first = getPageDate(position);
        // Joda numbers Monday 1 .. Sunday 7; the grid starts on the Sunday on or before the 1st
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    @Override
    int getPosition(LocalDate date) {
        return Months.monthsBetween(START_DATE, date.withDayOfMonth(1)).getMonths();
    }

    @Override
    int getPageCount() {
        return getPosition(END_DATE) + 1;
    }

    @Override
    int getRowCount() {
        return 6;
    }

    @Override
    boolean isInPage(int position, LocalDate date) {
        LocalDate month = getPageDate(position);
        return date.getYear() == month.getYear() && date.getMonthOfYear() == month.getMonthOfYear();
    }

    @Override
    LocalDate samePlaceIn(int position, LocalDate old) {
        LocalDate month = getPageDate(position);
        int day = Math.min(old.getDayOfMonth(), month.dayOfMonth().getMaximumValue());
        return month.withDayOfMonth(day);
    }
}
