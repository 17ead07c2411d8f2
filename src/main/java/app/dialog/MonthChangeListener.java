/*
 * Calendar listener that writes the displayed year and month, then the selected date's string
 * form, into the owning dialog's month label. It reads owner.binding on every call, so the owner's
 * view must already be created.
 */
package app.dialog;

import org.joda.time.LocalDate;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.calendar.BaseCalendar;

public final class MonthChangeListener implements OnCalendarChangedListener {

    public final DateSelectDialog owner;

    public MonthChangeListener(DateSelectDialog owner) {
        this.owner = owner;
    }



    @Override
    public void onCalendarChange(BaseCalendar monthView, int display_year, int display_month, LocalDate selectedDate, DateChangeBehavior behavior) {
        owner.binding.tvMonth.setText(display_year+"年"+display_month+"月   当前选中 "+selectedDate);
    }
}
