package app.dialog;

import app.datepicker.date.CalendarDate;
import app.datepicker.listener.DateClickCallback;
import app.datepicker.model.ActionType;

public final class DateClickListener implements DateClickCallback {
    public final SingleDateDialogFragment dialog;

    public DateClickListener(SingleDateDialogFragment singleDateDialogFragment) {
        dialog = singleDateDialogFragment;
    }

    @Override
    public final void onDateClick(int i, int i2, CalendarDate calendarDate, ActionType doubleClick) {
        // Only single clicks are handled. Other action types leave the dialog open.
        if (doubleClick == ActionType.CLICK) {
            // Takes the first checked date on the current page. If a click leaves nothing checked,
            // this throws.
            dialog.selectedDate = ((CalendarDate) dialog.binding.calendarView.getCurrPagerCheckDateList().get(0)).toDate();
            if (dialog.dateListener != null) {
                dialog.dateListener.onDateSelected(dialog.selectedDate);
            }
            dialog.f0(false, false);
        }
    }
}
