/*
 * Smoothly scrolls mainScrollView back to its top, with no horizontal offset.
 */
package app.stocktake2;

import android.view.View;

public final class ScrollToTopClickListener implements View.OnClickListener {

    public final StocktakeEditFragment owner;

    public ScrollToTopClickListener(StocktakeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.mainScrollView.smoothScrollTo(0, 0);
    }
}
