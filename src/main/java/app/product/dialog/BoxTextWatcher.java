/*
 * Recomputes and posts a row's total whenever fieldOne's text changes while that field has focus.
 * The total comes from the holder's counters, not from the typed text.
 */
package app.product.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class BoxTextWatcher implements TextWatcher {
    public final ProductPickDialog.ProductViewHolder holder;
    public BoxTextWatcher(ProductPickDialog.ProductViewHolder holder) {
       this.holder = holder;
    }
      @Override
      public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }
      @Override
      public final void onTextChanged(CharSequence s, int start, int before, int count) {

      }
      @Override
      public final void afterTextChanged(Editable e) {
        // Changes made while fieldOne lacks focus are ignored, so text set without focus posts no
        // event.
        boolean isEditor = holder.binding.bindingRef.fieldOne.hasFocus();
        if (!isEditor) {
            return;
        }
        ProductPickDialog.ProductViewHolder.broadcastChange(holder);
      }

}
