/*
 * Scroll listener that passes each new vertical offset to
 * ProductInEditFragment.updateScrollButtons.
 */
package app.stock.inbound;

import android.view.View;

/** Vertical scroll of the stock-in line editor: shows / hides the floating bar, syncs the tabs. */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final ProductInEditFragment owner;

    public ScrollChangeListener(ProductInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only scrollY matters; the horizontal and old positions are ignored.
        ProductInEditFragment.updateScrollButtons(owner, scrollY);
    }
}
