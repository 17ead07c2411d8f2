/*
 * Opens a date picker seeded with the calendar view's current year, month and day, with the day
 * column hidden when the platform's day view can be found. A pick writes the chosen year and month
 * into currentCalendar, stores them in the view's month and year fields, and refreshes the view.
 */
package calendar;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;


import java.util.Calendar;

public final class OpenDatePickerListener implements View.OnClickListener {
    public final CalendarView calendarView;

    public OpenDatePickerListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        int y = this.calendarView.currentCalendar.get(Calendar.YEAR);
        int m = this.calendarView.currentCalendar.get(Calendar.MONTH);
        int d = this.calendarView.currentCalendar.get(Calendar.DATE);

        // The second argument goes to the dialog as its theme resource.
        DatePickerDialog dpd =
                new DatePickerDialog(this.calendarView.context, 3, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The day is read before year and month change, and the same value is
                        // written to selectedCalendar. The dialog's dayOfMonth argument is not
                        // used.
                        int date = OpenDatePickerListener.this.calendarView.currentCalendar.get(Calendar.DATE);

                        OpenDatePickerListener.this.calendarView.currentCalendar.set(Calendar.YEAR, year);
                        OpenDatePickerListener.this.calendarView.currentCalendar.set(Calendar.MONTH, month);
                        OpenDatePickerListener.this.calendarView.selectedCalendar.set(Calendar.DATE, date);

                        OpenDatePickerListener.this.calendarView.month = month;
                        OpenDatePickerListener.this.calendarView.year = year;

                        // Refresh runs after month and year are stored, so it sees the new values.
                        OpenDatePickerListener.this.calendarView.refresh();
                    }
                }, y, m, d);

        DatePicker dp = dpd.getDatePicker();

        // 隐藏日期选择器中的"日"列，只选年月
        ViewGroup rootView = (ViewGroup) dp.getChildAt(0);
        ViewGroup innerView = (ViewGroup) rootView.getChildAt(0);
        // The id comes from the platform's resources by name. If the picker's layout has no view
        // with that id, the lookup returns null and all columns stay visible.
        View day = dp.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        if (day != null) {
            day.setVisibility(View.GONE);
        }

        dpd.show();
    }
}
