/*
 * Keeps a row's mid-unit count in step with its edit field: after each text change the text is
 * parsed into a decimal and the row's total quantity is recomputed.
 */
package app.cart;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class MidUnitWatcher implements TextWatcher {
   public final CartAdapter.CartItemView item;

   public MidUnitWatcher(CartAdapter.CartItemView item) {
      this.item = item;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      item.midUnitCount = ConvertUtils.toDecimal(s);
      item.recalcQuantity();
   }
}
