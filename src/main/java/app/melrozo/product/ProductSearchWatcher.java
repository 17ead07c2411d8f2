/*
 * Only afterTextChanged does any work; the other two callbacks are empty.
 */
package app.melrozo.product;

import android.text.Editable;
import android.text.TextWatcher;

// Saves the draft when the remark field changes while it has focus.
public final class ProductSearchWatcher implements TextWatcher {

    public final ProductEditFragment owner;

    public ProductSearchWatcher(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that changes while another view has focus, for example when it is set from code,
        // returns early and does not save.
        if (!owner.remarkEdit.hasFocus()) {
            return;
        }
        owner.saveDraft();
    }
}
