/*
 * Keeps the date range in step with the calendar pager: whenever a new page is selected, it
 * reports the first and last dates shown on that page to the owning dialog's range listener.
 */
package app.dialog;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public final class DatePageChangeListener implements ViewPager.OnPageChangeListener {

    public final DateRangeDialog owner;

    public DatePageChangeListener(DateRangeDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageSelected(int position) {
        List<org.joda.time.LocalDate> dateList = this.owner.binding.calendar.getCurrPagerDateList();
        DateRangeDialog.DateRangeListener listener = this.owner.rangeListener;
        if (listener != null) {
            // Assumes the page's date list is non-empty; the last date is taken at size() - 1.
            listener.onRangeSelected(dateList.get(0).toDate(), dateList.get(dateList.size() - 1).toDate());
        }
    }

    @Override
    public void onPageScrolled(int first, float fraction, int second) {
    }
}
