/*
 * Measures the picture pager once after layout and stores its size on the owner.
 * StockinListCallback later passes that size to the picture adapter as pageLimit and pageStyle.
 */
package app.stockin2;

import android.view.ViewTreeObserver;

/**
 * Once the picture pager is laid out, keeps its width and height (unitCount / unitIndex) for the
 * picture pages, then stops listening.
 */
public final class RegionPriceTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StockInEditFragment owner;

    public RegionPriceTask(StockInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener is removed first, so later layout passes do not overwrite the stored size.
        owner.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.unitCount = owner.viewPager.getWidth();
        owner.unitIndex = owner.viewPager.getHeight();
    }
}
