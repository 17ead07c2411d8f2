/*
 * Drives the mid-unit controls of one cart row. Mode 0 adds one to the row's mid-unit count and
 * mode 1 takes one away without going below zero; after either step the mid-unit display field is
 * updated. Any other mode opens the scrap dialog.
 */
package app.cart;

import android.view.View;

import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class MidUnitStepListener implements View.OnClickListener {
   public final int mode;
   public final CartAdapter.CartItemView item;

   @Override
   public void onClick(View v) {
      switch (this.mode) {
         case 0:
            item.midUnitEdit.requestFocus();
            item.midUnitCount = item.midUnitCount.add(BigDecimal.ONE);
            item.binding.divider.setPassword(ConvertUtils.decimalToString(item.midUnitCount));
            break;
         case 1:
            item.midUnitEdit.requestFocus();
            if (item.midUnitCount.compareTo(BigDecimal.ZERO) != 0) {
               // A fractional count such as 0.4 would become -0.6, so any result at or below zero
               // is set to exactly zero.
               item.midUnitCount = item.midUnitCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : item.midUnitCount.subtract(BigDecimal.ONE);
               item.binding.divider.setPassword(ConvertUtils.decimalToString(item.midUnitCount));
            }
            break;
         default:
            CartAdapter.CartItemView.showDialog(this.item);
            break;
      }
   }

   public MidUnitStepListener(CartAdapter.CartItemView item, int mode) {
      this.mode = mode;
      this.item = item;
   }
}
