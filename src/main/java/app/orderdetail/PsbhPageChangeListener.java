package app.orderdetail;

import androidx.viewpager.widget.ViewPager;

/**
 * Only the page-selected callback does anything: turning a calendar page reloads the counts for
 * the dates now visible.
 */
public final class PsbhPageChangeListener implements ViewPager.h_2 {
    public final PsbhSearchFragment fragment;

    public PsbhPageChangeListener(PsbhSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(float positionOffset, int positionOffsetPixels, int pagePosition) {

    }

    @Override
    public final void a(int i) {

    }

    @Override
    public final void b(int currentMonth) {
        fragment.loadCalendarRange();

    }
}
