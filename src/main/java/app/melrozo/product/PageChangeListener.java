/*
 * Keeps the page indicator dots in step with the image pager; only page selection is handled, and
 * the scroll callbacks do nothing.
 */
package app.melrozo.product;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

// Toggles the indicator views owned by tabContainer and stores the new page index in mode.
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final ProductEditFragment owner;

    public PageChangeListener(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Child index must match page index, as laid out by ProductListCallback; moving from page
        // 0 to 2 disables dot 0, records 2, then enables dot 2.
        ImageView oldTab = (ImageView) owner.tabContainer.getChildAt(owner.lastPosition);
        oldTab.setEnabled(false);
        owner.lastPosition = position;
        ImageView newTab = (ImageView) owner.tabContainer.getChildAt(position);
        newTab.setEnabled(true);
    }
}
