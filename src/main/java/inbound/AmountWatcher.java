package inbound;

import android.text.Editable;
import android.text.TextWatcher;

import inbound.InboundAdapter.ProductRowView;
import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class AmountWatcher implements TextWatcher {
   public final ProductRowView rowView;

   public AmountWatcher(final ProductRowView rowView) {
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
      // Only user edits in the focused field count, so updatePrice and updateAmount refreshes do
      // not trigger recalculation.
      if (!this.rowView.amountEdit.hasFocus()) {
         return;
      }
      this.rowView.amount = ConvertUtils.toDecimal(this.rowView.amountEdit.getText().toString());
      // The unit price is the amount per small unit; a quantity of zero makes this division throw
      // ArithmeticException.
      this.rowView.price = this.rowView.amount.divide(new BigDecimal(this.rowView.quantity + ""), 8, 4);
      this.rowView.price.multiply(this.rowView.product.conversionRate).setScale(2, 4);
      this.rowView.saveRow();
      this.rowView.updatePrice();
   }
}
