/*
 * Handles a tab click by smoothly scrolling the editor's scroll view until the product detail
 * section's top offset, read at tap time, reaches the top.
 */
package app.stockin2;

import android.view.View;

/** Second tab of the gift stock-in line editor: scrolls to the product detail section. */
public final class RadioBottomListener implements View.OnClickListener {
    public final StockInEditFragment owner;

    public RadioBottomListener(StockInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.scrollView.smoothScrollTo(0, owner.bottomSection.getTop());
    }
}
