package app.dialog;

import androidx.viewpager.widget.ViewPager;

import app.allocate.print.DateRangeListener;
import app.calendar.CalendarDate;

import java.util.Date;
import java.util.List;

public final class CalendarPageListener implements ViewPager.h_2
{
	public final DateSelectDialog owner;
	public CalendarPageListener(DateSelectDialog dialog) {
		owner = dialog;
	}

	@Override public final void a(int arg0) {
	}

	/**
	 * On each page change, reports the first and last dates shown on the new page to the range
	 * listener.
	 */
	@Override public final void b(int pos) {
		List<CalendarDate> dateList = owner.binding.calendarView.getCurrPagerDateList();
		if(owner.rangeSource != null)
		{
			// An empty date list would throw here; the page is assumed to hold at least one date.
			Date firstDate = dateList.get(0).toDate();
			Date lastDate = dateList.get(dateList.size() - 1).toDate();
			((DateRangeListener) owner.rangeSource).onRangeChanged(firstDate, lastDate);
		}
	}

	@Override public final void c(float percent, int arg1, int arg2) {
	}
}
