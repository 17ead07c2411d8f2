package app.stock;

import app.sync.WarehouseQuery;

/**
 * Only holds the fragment for the warehouse query started in onCreateView.
 */
public final class StockLoadCallback implements WarehouseQuery.QueryTag {
   public final StockManageFragment fragment;

   public StockLoadCallback(StockManageFragment fragment) {
      this.fragment = fragment;
   }
}
