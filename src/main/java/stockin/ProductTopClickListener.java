/*
 * On click, smooth-scrolls the owner's scroll view back to its top-left origin.
 */
package stockin;

import android.view.View;

public final class ProductTopClickListener implements View.OnClickListener {

    public final StockInEditFragment owner;

    @Override
    public final void onClick(View view) {
        owner.scrollView.smoothScrollTo(0, 0);
    }

    public ProductTopClickListener(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
