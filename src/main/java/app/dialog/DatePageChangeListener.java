package app.dialog;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public final class DatePageChangeListener implements ViewPager.h_2 {

    public final DateRangeDialog owner;

    public DatePageChangeListener(DateRangeDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void a(int value) {
    }

    @Override
    public void b(int position) {
        List<ca.m_2> dateList = this.owner.binding.calendar.getCurrPagerDateList();
        DateRangeDialog.DateRangeListener listener = this.owner.rangeListener;
        if (listener != null) {
            listener.onRangeSelected(dateList.get(0).s(), dateList.get(dateList.size() - 1).s());
        }
    }

    @Override
    public void c(float fraction, int first, int second) {
    }
}
