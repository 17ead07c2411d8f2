/*
 * After each edit made while it has focus, the first quantity field's text is parsed into the
 * holder's first count, and the recomputed base-unit total is posted through
 * ProductViewHolder.postChange.
 */
package app.product.select;

import android.text.Editable;
import android.text.TextWatcher;

import app.product.select.ProductPickerFragment.ProductViewHolder;

public final class BoxOneTextWatcher implements TextWatcher {

    public final ProductViewHolder holder;

    public BoxOneTextWatcher(ProductViewHolder holder) {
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
        if (!holder.binding.bindingRef.fieldOne.hasFocus()) {
            //文本框没有焦点时不处理
            return;
        }
        // Text that is not a whole number keeps the previous count, and empty text counts as zero.
        holder.boxOneCount = ProductViewHolder.typedCount(s, holder.boxOneCount);
        ProductViewHolder.postChange(holder);
    }
}
