/*
 * Passes events from a date-range calendar and a delayed-bind list to the search fragment. A
 * selected range asks the host to fetch daily counts between the two dates, and a tapped item
 * forwards its adapter position to onItemSelected.
 */
package app.orderdetail;

import com.ixrilor.android.control.DelayBindRecyclerView;

import java.util.Date;
import calendar.CalendarView;

public final class RangeSelectListener implements CalendarView.RangeListener,
        DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {

    public final PsbhSearchFragment host;

    public RangeSelectListener(PsbhSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onRangeSelected(CalendarView view, Date startDate,
                                Date endDate) {
        host.fetchDailyCounts(startDate, endDate);
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder delayViewHolder) {
        host.onItemSelected(delayViewHolder.getPosition());
    }
}
