/*
 * Handles the large-unit plus, minus and dialog buttons of one product line, chosen by mode: 0
 * adds one, 1 subtracts one, and any other value opens the edit dialog. Both counting modes first
 * focus the large-unit field, then update largeQty and write it to that field's binding.
 */
package inbound;

import android.view.View;

import inbound.InboundAdapter.ProductRowView;
import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class LargeQtyButtonListener implements View.OnClickListener {
   public final ProductRowView rowView;
   public final int mode;

   public LargeQtyButtonListener(final ProductRowView rowView,int mode ) {
      this.mode=mode;
      this.rowView = rowView;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            rowView.largeQtyEdit.requestFocus();
            final BigDecimal increased = rowView.largeQty.add(BigDecimal.ONE);
            rowView.largeQty = increased;
            rowView.binding.includedBinding.setAddress(ConvertUtils.decimalToString(increased));
            break;
         case 1:
            rowView.largeQtyEdit.requestFocus();
            // Nothing happens at zero; a result at or below zero, such as 0.5 - 1, is clamped to
            // 0.
            if (rowView.largeQty.compareTo(BigDecimal.ZERO) != 0) {
               final BigDecimal decreased;
               if (rowView.largeQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
                  decreased = BigDecimal.ZERO;
               } else {
                  decreased = rowView.largeQty.subtract(BigDecimal.ONE);
               }

               rowView.largeQty = decreased;
               rowView.binding.includedBinding.setAddress(ConvertUtils.decimalToString(decreased));
            }
            break;
         default:
            ProductRowView.showInboundDialog(rowView);
      }


   }
}
