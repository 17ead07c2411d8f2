/*
 * When a touch ends, reports the scroll view's current vertical offset to
 * GoodsEditFragment.updateScrollState.
 */
package app.goods.edit;

import android.view.MotionEvent;
import android.view.View;

// 手指抬起时按当前滚动位置通知 GoodsEditFragment
public final class ScrollTouchListener implements View.OnTouchListener {
    public final GoodsEditFragment owner;

    public ScrollTouchListener(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 1 is MotionEvent.ACTION_UP, and all other actions are ignored. Returning false in every
        // case leaves the event unconsumed, so the scroll view still scrolls.
        if (event.getAction() != 1) {
            return false;
        }
        int scrollOffsetY = owner.scrollView.getScrollY();
        GoodsEditFragment.updateScrollState(owner, scrollOffsetY);
        return false;
    }
}
