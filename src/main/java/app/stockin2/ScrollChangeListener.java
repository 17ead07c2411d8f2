/*
 * Forwards every vertical scroll position from the API 23 scroll-change callback to the owner's
 * static onScrollPositionChanged; ScrollTouchListener covers older devices.
 */
package app.stockin2;

import android.view.View;

/** Vertical scroll of the gift stock-in line editor: shows / hides the floating bar, syncs the tabs. */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final StockInEditFragment owner;

    public ScrollChangeListener(StockInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        StockInEditFragment.onScrollPositionChanged(owner, scrollY);
    }
}
