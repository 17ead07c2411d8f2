/*
 * Computes how far to move a month grid view up so that a given date's week row shows first,
 * taking one sixth of the view's height as the row height.
 */
package calendarview;

import android.view.View;

import org.joda.time.LocalDate;

/**
 * Folds a month grid (six week rows, Sunday first, starting on the week of the 1st) to the week of
 * a date: computeY gives the vertical offset that brings that week's row to the top of the view.
 * app.scrap.UiUpdateTask applies it (view.setY) on the main thread.
 */
public final class CalendarLayoutHelper {
    public final View view;

    public CalendarLayoutHelper(View view) {
        this.view = view;
    }

    public float computeY(LocalDate date) {
        LocalDate first = date.withDayOfMonth(1);
        // Joda numbers Monday 1 .. Sunday 7; the grid's first column is Sunday
        int row = (first.getDayOfWeek() % 7 + date.getDayOfMonth() - 1) / 7;
        // Example: the 1st is a Wednesday (3) and the date is the 15th, so (3 + 14) / 7 = 2 and
        // the result is -2 × height / 6.
        return -row * (view.getHeight() / 6f);
    }
}
