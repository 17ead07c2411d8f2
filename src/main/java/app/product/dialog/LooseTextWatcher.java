/*
 * Forwards changes to fieldThree made while it has focus to broadcastChange, which recomputes the
 * row total from the counters and posts the change event. Changes made without focus are ignored.
 */
package app.product.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class LooseTextWatcher implements TextWatcher {
  public final ProductPickDialog.ProductViewHolder holder;
  public LooseTextWatcher(ProductPickDialog.ProductViewHolder holder) {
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
    boolean isEditor = holder.binding.bindingRef.fieldThree.hasFocus();
    if (!isEditor) {
      return;
    }
    ProductPickDialog.ProductViewHolder.broadcastChange(holder);
  }

}
