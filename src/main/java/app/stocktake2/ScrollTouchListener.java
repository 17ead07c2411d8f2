package app.stocktake2;

import android.view.MotionEvent;
import android.view.View;

public final class ScrollTouchListener implements View.OnTouchListener {

    public final StocktakeEditFragment owner;

    public ScrollTouchListener(StocktakeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // When the finger lifts, the handling runs at the final scroll position, and the event is
        // passed on.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int scrollViewY = owner.mainScrollView.getScrollY();
            StocktakeEditFragment.handleScroll(owner, scrollViewY);
            return false;
        }
        return false;
    }
}
