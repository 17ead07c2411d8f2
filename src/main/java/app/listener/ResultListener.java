/*
 * Callback receiving two ints, a CalendarDate and a Payload in one call.
 */
package app.listener;

import calendar.CalendarDate;

import payload.Payload;

public interface ResultListener {
    void onResult(int first, int second, CalendarDate date, Payload payload);
}
