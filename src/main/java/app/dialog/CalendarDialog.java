/*
 * Wraps a CalendarView in a dialog and routes its callbacks. The constructor points the view's
 * current and selected day at the given date, then installs two wrappers. A tapped day is passed
 * on and always closes the dialog. Each month range the view reports is routed by the shown flag:
 * the first report, triggered by refresh in onCreate, goes to selectionListener as a two-item
 * list, and later reports go to rangeChangedListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import calendar.CalendarView;

/**
 * Month calendar in a dialog, opened on a given day. The month grid marks the days in
 * calendarView's mark list (the caller loads them for the range it is told). When the dialog
 * shows, selectionListener gets the first and last day of the grid; every other month shown is
 * told to rangeChangedListener (or selectionListener when there is none). A tapped day goes to the
 * date listener and closes the dialog.
 */
public final class CalendarDialog extends Dialog {

    public interface DatesSelectedListener {
        /** dates.get(0) = first day, dates.get(1) = last day of the month grid shown. */
        void onDatesSelected(List dates);
    }

    public final CalendarView.DateListener dateListener;
    public DatesSelectedListener selectionListener;
    public CalendarView.RangeListener rangeChangedListener;
    public final CalendarView calendarView;
    /**
     * Turns true after the first range report, not when the dialog becomes visible; it decides
     * which listener gets later reports.
     */
    public boolean shown = false;

    /** month is 0-based (Calendar.MONTH). */
    public CalendarDialog(Activity activity, CalendarView.DateListener dateListener, int year, int month, int day) {
        super(activity);
        this.dateListener = dateListener;
        this.calendarView = new CalendarView(activity);
        // Only year, month and day are set, so the current hour, minute and second stay in the
        // date. Calendar is lenient, so month 1 with day 31 rolls into the following month.
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        this.calendarView.currentCalendar.setTime(date.getTime());
        this.calendarView.selectedCalendar.setTime(date.getTime());
        this.calendarView.year = year;
        this.calendarView.month = month;
        this.calendarView.dateListener = new CalendarView.DateListener() {
            @Override
            public void onDateSelected(CalendarView view, Date selected) {
                if (CalendarDialog.this.dateListener != null) {
                    CalendarDialog.this.dateListener.onDateSelected(view, selected);
                }
                // dismiss runs even without a date listener, so any tap on a day closes the
                // dialog.
                dismiss();
            }
        };
        this.calendarView.rangeListener = new CalendarView.RangeListener() {
            @Override
            public void onRangeSelected(CalendarView view, Date start, Date end) {
                // After the first report, rangeChangedListener takes precedence. Without it,
                // selectionListener gets every report, and with neither listener set nothing is
                // sent.
                if (shown && rangeChangedListener != null) {
                    rangeChangedListener.onRangeSelected(view, start, end);
                } else if (selectionListener != null) {
                    List<Date> dates = new ArrayList<>();
                    dates.add(start);
                    dates.add(end);
                    selectionListener.onDatesSelected(dates);
                } else if (rangeChangedListener != null) {
                    rangeChangedListener.onRangeSelected(view, start, end);
                }
                // Set after every report, even one that no listener received.
                shown = true;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fills the dialog's width and takes its own height; a tap outside the dialog
        // cancels it.
        setContentView(calendarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
        // shows the month of the given day and reports its range
        calendarView.refresh();
    }
}
