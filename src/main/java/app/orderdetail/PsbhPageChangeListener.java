/*
 * Reloads the calendar's per-day counts when the user moves to another calendar page. Scroll
 * callbacks are ignored.
 */
package app.orderdetail;

import androidx.viewpager.widget.ViewPager;

public final class PsbhPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PsbhSearchFragment fragment;

    public PsbhPageChangeListener(PsbhSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onPageSelected(int currentMonth) {
        // The argument is only a page index, so the range is read from the calendar's current date
        // list instead.
        fragment.loadCalendarRange();

    }
}
