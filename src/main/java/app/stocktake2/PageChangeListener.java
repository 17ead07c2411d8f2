/*
 * Keeps the dot indicator in imageContainer in step with the ViewPager. On each page change it
 * disables the old dot, records the new page in selectionState and enables the new dot. The scroll
 * callbacks do nothing.
 */
package app.stocktake2;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final StocktakeEditFragment owner;

    public PageChangeListener(StocktakeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(final int i) {
        // 把当前选中的点给切换了
        ((ImageView) owner.imageContainer.getChildAt(owner.selectionState)).setEnabled(false);
        // Updating selectionState between the two calls makes the next page change disable the
        // right dot; both indexes must be valid children of imageContainer.
        owner.selectionState = i;
        ((ImageView) owner.imageContainer.getChildAt(i)).setEnabled(true);
    }

    @Override
    public void onPageScrolled(final int j, final float v, final int i) {
    }

    @Override
    public void onPageScrollStateChanged(final int i) {
    }
}
