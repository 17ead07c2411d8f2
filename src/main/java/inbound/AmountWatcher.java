package inbound;

import android.text.Editable;
import android.text.TextWatcher;

import inbound.InboundAdapter.ProductRowView;
import app.util.ConvertUtils;
import app.util.UiHelper;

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
      // Without a quantity no price can be derived: ask for a count first, price and amount left as they were.
      if (this.rowView.quantity == 0) {
         UiHelper.toast("请先输入数量。");
         return;
      }
      this.rowView.amount = ConvertUtils.toDecimal(this.rowView.amountEdit.getText().toString());
      // The unit price is the amount per small unit.
      this.rowView.price = this.rowView.amount.divide(new BigDecimal(this.rowView.quantity + ""), 8, 4);
      this.rowView.price.multiply(this.rowView.product.conversionRate).setScale(2, 4);
      this.rowView.saveRow();
      this.rowView.updatePrice();
   }
}
