/*
 * Drives the small-unit controls of one cart row. Mode 0 adds one to the row's small-unit count
 * and mode 1 takes one away without going below zero; after either step the small-unit display
 * field is updated. Any other mode opens the scrap dialog.
 */
package app.cart;

import android.view.View;

import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class SmallUnitStepListener implements View.OnClickListener {
   public final int mode;
   public final CartAdapter.CartItemView item;

   @Override
   public void onClick(View v) {
      switch (this.mode) {
         case 0:
            item.smallUnitEdit.requestFocus();
            item.smallUnitCount = item.smallUnitCount.add(BigDecimal.ONE);
            item.binding.divider.setServer(ConvertUtils.decimalToString(item.smallUnitCount));
            break;
         case 1:
            item.smallUnitEdit.requestFocus();
            if (item.smallUnitCount.compareTo(BigDecimal.ZERO) != 0) {
               // A fractional count such as 0.4 would become -0.6, so any result at or below zero
               // is set to exactly zero.
               item.smallUnitCount = item.smallUnitCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : item.smallUnitCount.subtract(BigDecimal.ONE);
               item.binding.divider.setServer(ConvertUtils.decimalToString(item.smallUnitCount));
            }
            break;
         default:
            CartAdapter.CartItemView.showDialog(this.item);
            break;
      }
   }

   public SmallUnitStepListener(CartAdapter.CartItemView item, int mode) {
      this.mode = mode;
      this.item = item;
   }
}
