// Part of the stand-in for NCalendar (not served by any registry here): the week view that an
// NCalendar shows in CalendarState.WEEK.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/** A BaseCalendar of week pages, one row each, Sunday first. */
public class WeekCalendar extends BaseCalendar {

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static LocalDate weekStart(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    @Override
    LocalDate getPageDate(int position) {
        return weekStart(START_DATE).plusWeeks(position);
    }

    @Override
    LocalDate getPageStart(int position) {
        return getPageDate(position);
    }

    @Override
    int getPosition(LocalDate date) {
        return Days.daysBetween(weekStart(START_DATE), weekStart(date)).getDays() / 7;
    }

    @Override
    int getPageCount() {
        return getPosition(END_DATE) + 1;
    }

    @Override
    int getRowCount() {
        return 1;
    }

    @Override
    boolean isInPage(int position, LocalDate date) {
        return getPosition(date) == position;
    }

    @Override
    LocalDate samePlaceIn(int position, LocalDate old) {
        return getPageDate(position).plusDays(old.getDayOfWeek() % 7);
    }
}
