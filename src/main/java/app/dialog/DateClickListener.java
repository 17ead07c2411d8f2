/*
 * Closes a single-date calendar dialog when a date is clicked: it stores the checked date on the
 * dialog, passes it to the dialog's listener if one is set, and then dismisses the dialog.
 */
package app.dialog;

import org.joda.time.LocalDate;
import com.necer.calendar.BaseCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.enumeration.DateChangeBehavior;

public final class DateClickListener implements OnCalendarChangedListener {
    public final SingleDateDialogFragment dialog;

    public DateClickListener(SingleDateDialogFragment singleDateDialogFragment) {
        dialog = singleDateDialogFragment;
    }

    @Override
    public final void onCalendarChange(BaseCalendar baseCalendar, int i, int i2, LocalDate calendarDate, DateChangeBehavior doubleClick) {
        // Only CLICK changes react; get(0) assumes the current page holds at least one checked
        // date, and an empty list would throw.
        if (doubleClick == DateChangeBehavior.CLICK) {
            dialog.selectedDate = ((LocalDate) dialog.binding.calendar.getCurrPagerCheckDateList().get(0)).toDate();
            if (dialog.dateListener != null) {
                dialog.dateListener.onDateSelected(dialog.selectedDate);
            }
            dialog.dismiss();
        }
    }
}
