package app.sale.edit;

import android.view.MotionEvent;
import android.view.View;

public final class TouchScrollListener implements View.OnTouchListener {
    public final SaleEditFragment owner;

    public TouchScrollListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // On finger release the bar is updated from the final offset, and the event is passed on.
        if (action == MotionEvent.ACTION_UP) {
            final int scrollY = owner.scrollView.getScrollY();
            SaleEditFragment.updateFloatingBar(owner, scrollY);
            return false;
        }
        return false;
    }
}
