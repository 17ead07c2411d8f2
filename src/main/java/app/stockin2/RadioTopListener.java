/*
 * Handles a tab click by smoothly scrolling the editor's scroll view back to vertical offset zero;
 * the horizontal offset is always held at zero.
 */
package app.stockin2;

import android.view.View;

/** First tab of the gift stock-in line editor: scrolls back to the top. */
public final class RadioTopListener implements View.OnClickListener {
    public final StockInEditFragment owner;

    public RadioTopListener(StockInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.scrollView.smoothScrollTo(0, 0);
    }
}
