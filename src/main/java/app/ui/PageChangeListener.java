/*
 * Reloads the dates of the order print fragment whenever the pager selects a page; scroll progress
 * and scroll-state changes are ignored.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final OrderPrintInfoFragment fragment;

    public PageChangeListener(OrderPrintInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.loadDates();
    }

    @Override
    public final void onPageScrolled(int arg2, float arg1, int arg3) {
    }
}
