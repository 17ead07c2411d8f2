/*
 * Handles the mid-unit plus, minus and dialog buttons of one product line, chosen by mode: 0 adds
 * one, 1 subtracts one, and any other value opens the edit dialog. Both counting modes first focus
 * the mid-unit field, then update midQty and write it to that field's binding.
 */
package inbound;

import android.view.View;

import inbound.InboundAdapter.ProductRowView;
import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class MidQtyButtonListener implements View.OnClickListener {
   public final ProductRowView rowView;
   public final int mode;

   public MidQtyButtonListener(final ProductRowView rowView,int mode) {
      this.mode = mode;
      this.rowView = rowView;
   }
   @Override
   public final void onClick(final View view) {
      switch (this.mode)
      { case 0:
         rowView.midQtyEdit.requestFocus();
         final BigDecimal increased = rowView.midQty.add(BigDecimal.ONE);
         rowView.midQty = increased;
         rowView.binding.includedBinding.setPassword(ConvertUtils.decimalToString(increased));
         break;
         case 1:
            rowView.midQtyEdit.requestFocus();
            // Nothing happens at zero; a result at or below zero, such as 0.5 - 1, becomes 0.
            if (rowView.midQty.compareTo(BigDecimal.ZERO) != 0) {
               final BigDecimal result;
               if (rowView.midQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
                  result = BigDecimal.ZERO;
               } else {
                  result = rowView.midQty.subtract(BigDecimal.ONE);
               }

               rowView.midQty = result;
               rowView.binding.includedBinding.setPassword(ConvertUtils.decimalToString(result));
            }
            break;
         default:
            ProductRowView.showInboundDialog(rowView);
      }

   }
}
