/*
 * Runs after the edit dialog saves. It reloads price, quantity, unit split, unit fields and amount
 * from the row into the view, then saves, so the gwc copy and listeners see the new values.
 */
package inbound;

import app.melrozo.config.ResultListener;
import inbound.InboundAdapter.ProductRowView;
import app.table.Row;

public final class RowRefreshListener implements ResultListener {
   public final ProductRowView rowView;

   public RowRefreshListener(final ProductRowView rowView) {
      this.rowView = rowView;
   }

   @Override
   public final void onResult(int position, Row row) {
      final ProductRowView view = rowView;
      view.updatePrice();
      view.bindQuantity(view.quantity = view.row.getInt("Quantity"));
      view.updateUnitFields();
      view.updateAmount();
      rowView.saveRow();
   }
}
