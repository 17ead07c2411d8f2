/*
 * Reports the date span of each newly selected calendar page to the owning DateSelectDialog's
 * range listener.
 */
package app.dialog;

import androidx.viewpager.widget.ViewPager;

import app.allocate.print.DateRangeListener;
import org.joda.time.LocalDate;

import java.util.Date;
import java.util.List;

public final class CalendarPageListener implements ViewPager.OnPageChangeListener
{
	public final DateSelectDialog owner;
	public CalendarPageListener(DateSelectDialog dialog) {
		owner = dialog;
	}

	@Override public final void onPageScrollStateChanged(int arg0) {
	}

	@Override public final void onPageSelected(int pos) {
		List<LocalDate> dateList = owner.binding.calendarView.getCurrPagerDateList();
		if(owner.rangeSource != null)
		{
			// The range runs from the first to the last date of the page's list, so the list must
			// hold at least one date; a one-date list sends the same date twice.
			Date firstDate = dateList.get(0).toDate();
			Date lastDate = dateList.get(dateList.size() - 1).toDate();
			((DateRangeListener) owner.rangeSource).onRangeSelected(firstDate, lastDate);
		}
	}

	@Override public final void onPageScrolled(int arg1, float percent, int arg2) {
	}
}
