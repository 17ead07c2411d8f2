/*
 * Drives the big-unit controls of one cart row. Mode 0 adds one to the row's big-unit count and
 * mode 1 takes one away without going below zero; after either step the big-unit display field is
 * updated. Any other mode opens the scrap dialog.
 */
package app.cart;

import android.view.View;

import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class BigUnitStepListener implements View.OnClickListener {
   public final int mode;
   public final CartAdapter.CartItemView item;

   @Override
   public void onClick(View v) {
      switch (this.mode) {
         case 0:
            item.bigUnitEdit.requestFocus();
            item.bigUnitCount = item.bigUnitCount.add(BigDecimal.ONE);
            item.binding.divider.setAddress(ConvertUtils.decimalToString(item.bigUnitCount));
            break;
         case 1:
            item.bigUnitEdit.requestFocus();
            if (item.bigUnitCount.compareTo(BigDecimal.ZERO) != 0) {
               // A fractional count such as 0.4 would become -0.6, so any result at or below zero
               // is set to exactly zero.
               item.bigUnitCount = item.bigUnitCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : item.bigUnitCount.subtract(BigDecimal.ONE);
               item.binding.divider.setAddress(ConvertUtils.decimalToString(item.bigUnitCount));
            }
            break;
         default:
            CartAdapter.CartItemView.showDialog(this.item);
            break;
      }
   }

   public BigUnitStepListener(CartAdapter.CartItemView item, int mode) {
      this.mode = mode;
      this.item = item;
   }
}
