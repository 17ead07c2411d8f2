/*
 * After each edit made while it has focus, the second quantity field's text is parsed into the
 * holder's second count, and the recomputed base-unit total is posted through
 * ProductViewHolder.postChange.
 */
package app.product.select;

import android.text.Editable;
import android.text.TextWatcher;

import app.product.select.ProductPickerFragment.ProductViewHolder;

public final class BoxTwoTextWatcher implements TextWatcher {

    public final ProductViewHolder holder;

    public BoxTwoTextWatcher(ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!holder.binding.bindingRef.fieldTwo.hasFocus()) {
            //文本框没有焦点时不处理
            return;
        }
        // Text that is not a whole number keeps the previous count, and empty text counts as zero.
        holder.boxTwoCount = ProductViewHolder.typedCount(s, holder.boxTwoCount);
        ProductViewHolder.postChange(holder);
    }
}
