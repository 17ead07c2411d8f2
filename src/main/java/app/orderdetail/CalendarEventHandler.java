package app.orderdetail;

import app.dialog.ConfirmDialog;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.calendarview.CalendarView;

import java.util.Date;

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
        host.activity.refreshList(null, false);
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder viewHolder) {
        host.onItemSelected(viewHolder.getPosition());
    }

    @Override
    public final void onDateSelected(CalendarView view, Date date) {
        host.calendar.setTime(date);
        host.showDate(host.calendar);
        host.loadData();
    }
}
