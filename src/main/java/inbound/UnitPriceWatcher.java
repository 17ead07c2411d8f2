/*
 * Turns a typed per-big-unit price into the stored per-small-unit price and the line amount, then
 * saves the row and refreshes the amount field.
 */
package inbound;

import android.text.Editable;
import android.text.TextWatcher;

import inbound.InboundAdapter.ProductRowView;
import app.util.ConvertUtils;

import java.math.BigDecimal;

public final  class UnitPriceWatcher implements TextWatcher {
   public final ProductRowView rowView;

   public UnitPriceWatcher(final  ProductRowView rowView) {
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
      // Reacts only while the field has focus, so text set while it is unfocused changes nothing.
      if(!this.rowView.priceEdit.hasFocus()) {
         return;
      }
      final BigDecimal unitPrice = ConvertUtils.toDecimal(this.rowView.priceEdit.getText().toString());
      // Example: 6 per big unit with conversionRate 12 gives 0.50000000 (eight places, half-up);
      // with a quantity of 33 the amount is 16.50.
      this.rowView.price = unitPrice.divide(this.rowView.product.conversionRate, 8, 4);
      this.rowView.amount = this.rowView.price.multiply(new BigDecimal(this.rowView.quantity + "")).setScale(2, 4);
      this.rowView.saveRow();
      this.rowView.updateAmount();
   }
}
