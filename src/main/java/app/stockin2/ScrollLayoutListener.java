/*
 * Sizes the floating bar's unit columns only once the scroll view has a real width, since getWidth
 * returns zero before the first layout.
 */
package app.stockin2;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Once the page is laid out, gives each of the three unit columns of the floating bar a third of
 * the width, then stops listening.
 */
public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StockInEditFragment owner;

    public ScrollLayoutListener(StockInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        owner.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // One params object is shared by the three panels, and a height of -1 is MATCH_PARENT.
        // Example: a 1080-pixel-wide scroll view gives each column 360 pixels, and integer
        // division drops any remainder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(owner.scrollView.getWidth() / 3, -1);
        owner.leftPanel.setLayoutParams(params);
        owner.rightPanel.setLayoutParams(params);
        owner.footerPanel.setLayoutParams(params);
    }
}
