package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Reloads the dates when a new page is selected; scroll state and scroll offsets are ignored.
 */
public final class PageChangeListener implements ViewPager.h_2 {
    public final OrderPrintInfoFragment fragment;

    public PageChangeListener(OrderPrintInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int state) {
    }

    @Override
    public final void b(int position) {
        fragment.loadDates();
    }

    @Override
    public final void c(float arg1, int arg2, int arg3) {
    }
}
