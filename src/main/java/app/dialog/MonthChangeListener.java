package app.dialog;

import calendar.CalendarDate;
import calendarlistener.CalendarChangedListener;
import calendarpage.CalendarPage;

public final class MonthChangeListener implements CalendarChangedListener {

    public final DateSelectDialog owner;

    public MonthChangeListener(DateSelectDialog owner) {
        this.owner = owner;
    }



    @Override
    public void onMonthChanged(int display_year, int display_month, CalendarDate selectedDate, CalendarPage monthView) {
        // Shows year and month as received, followed by the selected date's string form.
        owner.binding.tvMonth.setText(display_year+"年"+display_month+"月   当前选中 "+selectedDate);
    }
}
