/*
 * Keeps the owning search fragment in step with the calendar widget: each date change is copied
 * into the fragment's calendar field, shown in its date label, and then triggers a reload of that
 * day's bills.
 */
package app.scrap;

import app.util.CommonUtils;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public final class CalendarChangeListener implements OnCalendarChangedListener {
    public final ScrapSearchFragment owner;

    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int currIndex, int totalCount, LocalDate date, DateChangeBehavior trigger) {
        // This must come before loadReport, which builds its query range from owner.calendar.
        owner.calendar.setTime(date.toDate());
        owner.dateText.setText(CommonUtils.formatDay(date.toDate()));
        owner.loadReport();
    }

    public CalendarChangeListener(ScrapSearchFragment owner) {
        this.owner = owner;
    }
}
