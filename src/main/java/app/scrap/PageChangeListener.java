package app.scrap;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ScrapSearchFragment owner;

    @Override
    public void a(int state) {
    }

    @Override
    public void b(int position) {
        //加载相应时间段数据
        owner.refreshRange();
    }

    @Override
    public void c(float positionOffset, int position, int positionOffsetPixels) {
    }

    public PageChangeListener(ScrapSearchFragment owner) {
        this.owner = owner;
    }
}
