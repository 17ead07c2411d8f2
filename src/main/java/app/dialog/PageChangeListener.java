package app.dialog;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.h_2 {
    public final SingleDateDialogFragment dialog;

    public PageChangeListener(SingleDateDialogFragment singleDateDialogFragment) {
        dialog = singleDateDialogFragment;
    }

    @Override
    public final void c(float f, int i, int i2) {
    }

    @Override
    public final void b(int i) {
        // The result is discarded. The call only runs for any side effect it has inside the pager
        // when a page is selected.
        dialog.binding.calendarView.getCurrPagerDateList();
    }

    @Override
    public final void a(int i) {
    }
}
