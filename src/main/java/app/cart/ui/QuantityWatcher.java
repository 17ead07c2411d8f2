/*
 * Watches the pack field of a return detail row view and, after each edit, stores the parsed
 * full-pack count on that view and has it recompute quantity, amount and the stock warning.
 */
package app.cart.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class QuantityWatcher implements TextWatcher {
    public final ReturnDetailAdapter.ReturnDetailItemView owner;

    @Override
    public final void afterTextChanged(Editable editable) {
        ReturnDetailAdapter.ReturnDetailItemView view = owner;
        // Returns early while bind has the row detached, so rewriting this field during binding
        // triggers no recalculation.
        if (view.row == null) {
            return;
        }
        view.fullPacks = android.support.v4.media.c_2.c(view.quantityField);
        ReturnDetailAdapter.ReturnDetailItemView.recalculate(owner);
    }

    public QuantityWatcher(ReturnDetailAdapter.ReturnDetailItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
