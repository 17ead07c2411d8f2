/*
 * Reacts to page changes of the calendar pager in a SingleDateDialogFragment: when a page is
 * selected it reads the calendar's date list for that page, and scroll events are ignored.
 */
package app.dialog;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final SingleDateDialogFragment dialog;

    public PageChangeListener(SingleDateDialogFragment singleDateDialogFragment) {
        dialog = singleDateDialogFragment;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        dialog.binding.calendar.getCurrPagerDateList();
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
