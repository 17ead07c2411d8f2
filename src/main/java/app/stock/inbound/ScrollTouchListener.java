/*
 * Touch listener that passes the scroll position to updateScrollButtons when a touch ends.
 */
package app.stock.inbound;

import android.view.MotionEvent;
import android.view.View;

/** Before API 23: the scroll position is checked when a touch on the page ends. */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final ProductInEditFragment owner;

    public ScrollTouchListener(ProductInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch for the scroll view, so scrolling still works.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        ProductInEditFragment.updateScrollButtons(owner, owner.scrollView.getScrollY());
        return false;
    }
}
