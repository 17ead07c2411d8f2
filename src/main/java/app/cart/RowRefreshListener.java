/*
 * Callback given to the scrap dialog: when it reports a result, the row's stored Quantity is read
 * back, split into unit counts, shown, recomputed and committed.
 */
package app.cart;

import app.melrozo.config.ResultListener;
import app.table.Row;

public final class RowRefreshListener implements ResultListener {
   public final CartAdapter.CartItemView item;

   @Override
   public void onResult(int responseCode, Row row) {
      item.quantity = item.row.getInt("Quantity");
      item.splitQuantity(item.quantity);
      item.refreshUnitFields();
      item.recalcQuantity();
      item.commitQuantity();
   }

   public RowRefreshListener(CartAdapter.CartItemView item) {
      this.item = item;
   }
}
