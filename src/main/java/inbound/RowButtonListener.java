/*
 * Handles the duplicate, small-unit plus and minus, and dialog buttons of one product line, chosen
 * by mode. Mode 0 duplicates the row, 1 adds one small unit, 2 subtracts one but never below zero,
 * and any other value opens the edit dialog.
 */
package inbound;

import android.view.View;

import app.melrozo.config.ResultListener;
import inbound.InboundAdapter.ProductRowView;
import app.table.Row;
import app.util.ConvertUtils;

import java.math.BigDecimal;

public final class RowButtonListener implements View.OnClickListener {
   public final ProductRowView rowView;
   public final int mode;

   public RowButtonListener(final ProductRowView rowView, int mode) {
      this.mode = mode;
      this.rowView = rowView;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode)
      {
         case 0:
            // The copy starts with zero quantity and amount and carries the newAddRow flag, so
            // load blinks it once when it is first shown.
            Row newRow = rowView.row.clone();
            newRow.setString("quantity", "0");
            newRow.setString("amount", "0");
            newRow.putExtra("1", "newAddRow");
            final Row currentRow = rowView.row;
            // The copy goes directly after the source row. The adapter's listener receives this
            // index and looks up the row before it to place the copy in its own list.
            final int insertIndex = currentRow.table.indexOfRow(currentRow) + 1;

            rowView.row.table.insertRow(insertIndex, newRow);
            ResultListener listener = rowView.addRowListener;
            if (listener != null) {
               listener.onResult(insertIndex, newRow);
            }
            break;
         case 1:
            rowView.smallQtyEdit.requestFocus();
            final BigDecimal increased = rowView.smallQty.add(BigDecimal.ONE);
            rowView.smallQty = increased;
            rowView.binding.includedBinding.setServer(ConvertUtils.decimalToString(rowView.smallQty));
            break;
         case 2:
            rowView.smallQtyEdit.requestFocus();
            // Nothing happens at zero; a result at or below zero becomes 0.
            if (rowView.smallQty.compareTo(BigDecimal.ZERO) != 0) {
               final BigDecimal decreased;
               if (rowView.smallQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
                  decreased = BigDecimal.ZERO;
               } else {
                  decreased = rowView.smallQty.subtract(BigDecimal.ONE);
               }

               rowView.smallQty = decreased;
               rowView.binding.includedBinding.setServer(ConvertUtils.decimalToString(rowView.smallQty));
            }
            break;
         default:
            ProductRowView.showInboundDialog(rowView);
      }

   }
}
