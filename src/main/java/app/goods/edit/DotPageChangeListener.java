/*
 * Keeps the page dots in contentLayout in step with the image pager: the dot at the old
 * scrollIndex is turned off and the one at the new position turned on.
 */
package app.goods.edit;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

// 图片切换时更新小圆点的选中状态
public final class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GoodsEditFragment owner;

    public DotPageChangeListener(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int value) {}

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {}

    @Override
    public final void onPageSelected(int selectedPosition) {
        ((ImageView) owner.contentLayout.getChildAt(owner.scrollIndex)).setEnabled(false);
        // Must be updated between the two calls, since it names the dot to turn off on the next
        // page change.
        owner.scrollIndex = selectedPosition;
        ((ImageView) owner.contentLayout.getChildAt(selectedPosition)).setEnabled(true);
    }
}
