/*
 * Passes each new vertical scroll position, together with the owner, to
 * StockInEditFragment.updateScrollBar; horizontal and previous positions are ignored.
 */
package stockin;

import android.view.View;

public final class ProductScrollListener implements View.OnScrollChangeListener {

    public final StockInEditFragment owner;

    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        StockInEditFragment.updateScrollBar(owner, scrollY);
    }

    public ProductScrollListener(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
