/*
 * Calls the owner's notifyResult after each change to the watched text, but only while remarkEdit
 * has focus, so changes made while that field is unfocused trigger nothing. The before and during
 * callbacks do nothing.
 */
package stockin;

import android.text.Editable;
import android.text.TextWatcher;

public final class ProductSearchWatcher implements TextWatcher {

    public final StockInEditFragment owner;

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!owner.remarkEdit.hasFocus()) {
            return;
        }
        owner.notifyResult();
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int place, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int place, int before, int count) {
    }

    public ProductSearchWatcher(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
