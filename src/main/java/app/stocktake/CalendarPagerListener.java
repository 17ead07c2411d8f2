/*
 * Reloads the stocktake list whenever the calendar widget settles on a new page, using the
 * fragment it was built with, and ignores scroll progress and state changes.
 */
package app.stocktake;

import androidx.viewpager.widget.ViewPager;

public final class CalendarPagerListener implements ViewPager.OnPageChangeListener {
    public final InventoryListFragment fragment;

    public CalendarPagerListener(InventoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int positionBottom, float position, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The page position is unused; the fragment reads the dates of the now-current page
        // itself.
        this.fragment.loadCurrentDateRange();
    }
}
