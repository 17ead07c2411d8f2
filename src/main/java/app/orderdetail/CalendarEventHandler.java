/*
 * Routes three kinds of UI event back to the PsbhSearchFragment host. A picked calendar date moves
 * the host's calendar, refreshes the shown date and reloads the data. A list tap forwards the row
 * position, and a confirm from the dialog pops the current fragment.
 */
package app.orderdetail;

import app.dialog.ConfirmDialog;

import com.ixrilor.android.control.DelayBindRecyclerView;

import java.util.Date;
import calendar.CalendarView;

/**
 * 日期单击侦听器
 */
public final class CalendarEventHandler implements CalendarView.DateListener,
        DelayBindRecyclerView.DelayBindAdapter.ItemClickListener, ConfirmDialog.ConfirmListener {
    public final PsbhSearchFragment host;

    public CalendarEventHandler(PsbhSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onConfirm(boolean clicked) {
        // The clicked flag is ignored, so the fragment is popped whichever way the dialog was
        // confirmed.
        host.mainActivity.popFragment(null, false);
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder viewHolder) {
        host.onItemSelected(viewHolder.getPosition());
    }

    @Override
    public final void onDateSelected(CalendarView view, Date date) {
        // updateDate is given host.calendar, not the date argument, so the calendar must be set
        // before it is called.
        host.calendar.setTime(date);
        host.updateDate(host.calendar);
        host.loadData();
    }
}
