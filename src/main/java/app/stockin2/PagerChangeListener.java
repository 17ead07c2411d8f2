/*
 * Keeps exactly one indicator dot enabled as the picture pager turns. owner.mode holds the index
 * of the enabled dot, and StockinListCallback reads it when it first adds the dots.
 */
package app.stockin2;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/** Picture pager of the gift stock-in line editor: moves the enabled indicator dot to the shown page. */
public final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final StockInEditFragment owner;

    public PagerChangeListener(StockInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        ((ImageView) owner.panelLayout.getChildAt(owner.mode)).setEnabled(false);
        owner.mode = position;
        ((ImageView) owner.panelLayout.getChildAt(position)).setEnabled(true);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
