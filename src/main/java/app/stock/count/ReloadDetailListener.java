/*
 * Recomputes the count screen's totals whenever a list item view reports a change;
 * StockCountScreenFragment installs this listener as the adapter's itemListener.
 */
package app.stock.count;

import app.stockcheck.list.StockCheckItemView;

public final class ReloadDetailListener implements StockCheckItemView.ChangeListener {
  public final StockCountFragment fragment;
  
  public ReloadDetailListener(StockCountFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void notifyChanged() {
    StockCountFragment stockCountFragment = this.fragment;
    int i = StockCountFragment.ZERO_FLAG;
    stockCountFragment.refreshTotals();
  }
}
