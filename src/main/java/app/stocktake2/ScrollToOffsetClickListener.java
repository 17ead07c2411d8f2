/*
 * Smoothly scrolls mainScrollView to stepLayout's top; getTop is measured within stepLayout's
 * parent, so the target is right only when that parent is the scroll content.
 */
package app.stocktake2;

import android.view.View;

public final class ScrollToOffsetClickListener implements View.OnClickListener {

    public final StocktakeEditFragment owner;

    public ScrollToOffsetClickListener(StocktakeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mainScrollView.smoothScrollTo(0, owner.stepLayout.getTop());
    }
}
