/*
 * Parses each change of the small-unit field into smallQty and recalculates the line.
 * Recalculating checks the unit counts and, if they are valid, rebuilds quantity and amount and
 * saves the row.
 */
package inbound;

import android.text.Editable;
import android.text.TextWatcher;

import inbound.InboundAdapter.ProductRowView;
import app.util.ConvertUtils;

public final class SmallQtyWatcher implements TextWatcher {
   public final ProductRowView rowView;

   public SmallQtyWatcher(final ProductRowView rowView) {
      this.rowView = rowView;
   }

   @Override
   public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      rowView.smallQty =ConvertUtils.toDecimal(editable);
      ProductRowView.recalculate(rowView);
   }
}
