/*
 * Calls handleScroll with the scroll view's current position when the finger lifts, standing in
 * for scroll callbacks.
 */
package app.transfer;

import android.view.MotionEvent;
import android.view.View;

/** 无滚动回调的系统上，手指抬起时按滚动位置切换浮动栏和标签。 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final TransferEditFragment owner;

    public ScrollTouchListener(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            TransferEditFragment.handleScroll(owner, owner.scrollView.getScrollY());
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls and flings
        // as usual.
        return false;
    }
}
