/*
 * Text watcher on the remark field that saves the row after each change, but only while the field
 * has focus.
 */
package app.stock.inbound;

import android.text.Editable;
import android.text.TextWatcher;

/** Remark typed in the stock-in line editor: saved into the row while the field has focus. */
public final class RemarkTextWatcher implements TextWatcher {
    public final ProductInEditFragment owner;

    public RemarkTextWatcher(ProductInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Text set without focus, for example by code, does not trigger a save.
        if (!owner.remarkInput.hasFocus()) {
            return;
        }
        owner.saveResult();
    }
}
