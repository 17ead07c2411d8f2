/*
 * Keeps a product row's big-unit count in step with its big-unit input field, then recalculates
 * the row total, stock warning and summary through ProductItemView.recalculateTotal.
 */
package app.cartedit;

import android.text.Editable;
import android.text.TextWatcher;

public final class BigInputWatcher implements TextWatcher {
    public final ProductItemView owner;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // rowData is null until the first bind finishes, so edits before that change nothing.
        if (this.owner.rowData == null) {
            return;
        }
        this.owner.bigCount = android.support.v4.media.c_2.c(this.owner.bigInput);
        ProductItemView.recalculateTotal(this.owner);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public BigInputWatcher(ProductItemView productItemView) {
        this.owner = productItemView;
    }
}
