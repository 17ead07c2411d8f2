/*
 * Forwards every vertical scroll position to GoodsEditFragment.updateScrollState, the same method
 * ScrollTouchListener calls when a finger lifts.
 */
package app.goods.edit;

import android.view.View;

// 滚动位置变化时通知 GoodsEditFragment
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final GoodsEditFragment owner;

    public ScrollChangeListener(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        GoodsEditFragment.updateScrollState(owner, scrollY);
    }
}
