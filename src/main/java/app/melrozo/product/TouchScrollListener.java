package app.melrozo.product;

import android.view.MotionEvent;
import android.view.View;

// On touch release, reads the scroller position and reuses the same bottom panel sync as ScrollChangeListener.
public final class TouchScrollListener implements View.OnTouchListener {

    public final ProductEditFragment owner;

    public TouchScrollListener(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Non-release events return false so the scroller still gets them and scrolls normally.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        int scrollY = owner.scroller.getScrollY();
        ProductEditFragment.handleScroll(owner, scrollY);
        // Returning false lets the scroller also handle the release event after syncing the bottom panel.
        return false;
    }
}
