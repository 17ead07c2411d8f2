/*
 * On click, smooth-scrolls the owner's scroll view vertically to bottomBar's top edge, which
 * getTop gives relative to bottomBar's parent, keeping the horizontal position at 0.
 */
package stockin;

import android.view.View;

public final class ProductScrollTopListener implements View.OnClickListener {

    public final StockInEditFragment owner;

    @Override
    public final void onClick(View view) {
        StockInEditFragment fragment = owner;
        fragment.scrollView.smoothScrollTo(0, fragment.bottomBar.getTop());
    }

    public ProductScrollTopListener(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
