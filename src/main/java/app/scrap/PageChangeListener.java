/*
 * Reloads data whenever the calendar pager settles on a new page, by asking the owning fragment to
 * refresh the date range of the page now shown; scroll callbacks do nothing.
 */
package app.scrap;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ScrapSearchFragment owner;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        //加载相应时间段数据
        owner.refreshRange();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public PageChangeListener(ScrapSearchFragment owner) {
        this.owner = owner;
    }
}
