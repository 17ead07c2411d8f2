package stockin;

import android.view.MotionEvent;
import android.view.View;

public final class ProductTouchListener implements View.OnTouchListener {
    public final StockInEditFragment owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motion) {
        // 1 is MotionEvent.ACTION_UP. Other events return false so the view still handles them;
        // the up event is passed on too, so the scroll view ends its drag.
        if (motion.getAction() != 1) {
            return false;
        }
        int scrollY = this.owner.scrollView.getScrollY();
        StockInEditFragment.updateScrollBar(this.owner, scrollY);
        return false;
    }

    public ProductTouchListener(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
