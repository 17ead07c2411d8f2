/*
 * Records the image pager's width and height once, after its first layout, in the fields that
 * ProductLoadCallback later passes to the image adapter.
 */
package app.goods.edit;

import android.view.ViewTreeObserver;

// 记录图片 ViewPager 的宽高
public final class GridSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GoodsEditFragment owner;

    public GridSizeListener(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        owner.imagePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.scrollOffsetX = owner.imagePager.getWidth();
        owner.scrollOffsetY = owner.imagePager.getHeight();
    }
}
