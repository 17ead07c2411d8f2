/*
 * Applies the same focus-gated forwarding to fieldTwo. After a change made while it has focus,
 * broadcastChange recomputes the row total from the holder's counters and posts the change event.
 */
package app.product.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class CaseTextWatcher implements TextWatcher {
  public final ProductPickDialog.ProductViewHolder viewHolder;
  public CaseTextWatcher(ProductPickDialog.ProductViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {

  }
  @Override
  public final void afterTextChanged(Editable e) {
      // Unfocused changes are skipped, so they post nothing.
      boolean isEditor = viewHolder.binding.bindingRef.fieldTwo.hasFocus();
      if (!isEditor) {
          return;
      }
      ProductPickDialog.ProductViewHolder.broadcastChange(viewHolder);
  }

}
