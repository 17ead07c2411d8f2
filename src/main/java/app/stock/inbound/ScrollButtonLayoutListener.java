/*
 * One-time layout listener that sizes the three unit columns of the floating bar from the scroll
 * view's width.
 */
package app.stock.inbound;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Once the page is laid out, gives each of the three unit columns of the floating bar a third of
 * the width, then stops listening.
 */
public final class ScrollButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProductInEditFragment owner;

    public ScrollButtonLayoutListener(ProductInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        owner.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Example: a width of 900 gives each column 300 pixels; -1 is MATCH_PARENT height, and the
        // three columns share one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(owner.scrollView.getWidth() / 3, -1);
        owner.firstUnitRow.setLayoutParams(params);
        owner.secondUnitRow.setLayoutParams(params);
        owner.thirdUnitRow.setLayoutParams(params);
    }
}
