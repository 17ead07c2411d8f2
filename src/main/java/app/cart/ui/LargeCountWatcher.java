/*
 * Copies each edit of the large-unit input into the row's largeCount and then recalculates, so
 * every change is validated and, when it converts, committed.
 */
package app.cart.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

// Text watcher that recalculates a cart row when the large-unit quantity changes.
public final class LargeCountWatcher implements TextWatcher {
    public final CartAdapter.ProductRow row;

    public LargeCountWatcher(CartAdapter.ProductRow row) {
        this.row = row;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The count must be stored before recalculate runs, because recalculate reads it.
        row.largeCount = ConvertUtils.toDecimal(editable);
        row.recalculate();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
