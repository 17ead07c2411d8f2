package app.stock;

import app.sync.WarehouseQuery;
import app.stock.model.Warehouse;
import app.util.UiHelper;

/**
 * Only holds the fragment for the warehouse query started in onCreateView.
 */
public final class StockLoadCallback implements WarehouseQuery.QueryTag {
   public final StockManageFragment fragment;

   public StockLoadCallback(StockManageFragment fragment) {
      this.fragment = fragment;
   }

   /** The user's first warehouse (QueryFirstCKDA) arrived: it becomes the chosen one, as if picked in the dialog. */
   public final void onClassicTop1Loaded(Warehouse warehouse) {
      UiHelper.dismissLoading();
      new RepoPickListener(this.fragment).onStoreSelected(warehouse);
   }
}
