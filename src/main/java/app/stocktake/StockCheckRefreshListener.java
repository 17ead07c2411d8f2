package app.stocktake;

import app.stockcheck.list.StockCheckItemView;

/**
 * Recomputes the stock check summary whenever an item view reports a change, so the big, middle
 * and small unit totals follow edited quantities.
 */
public final class StockCheckRefreshListener implements StockCheckItemView.ChangeListener {
    public final StockCheckFragment fragment;

    public StockCheckRefreshListener(StockCheckFragment stockCheckFragment) {
        this.fragment = stockCheckFragment;
    }

    @Override
    public final void notifyChanged() {
        StockCheckFragment stockCheckFragment = this.fragment;
        stockCheckFragment.loadSummary();
    }
}
