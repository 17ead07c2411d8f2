/*
 * Watches the loose field of a return detail row view and, after each edit, stores the parsed
 * loose count on that view and has it recompute quantity, amount and the stock warning.
 */
package app.cart.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class LooseCountWatcher implements TextWatcher {
    public final ReturnDetailAdapter.ReturnDetailItemView owner;

    @Override
    public final void afterTextChanged(Editable editable) {
        ReturnDetailAdapter.ReturnDetailItemView view = owner;
        // Returns early while bind has the row detached, so rewriting this field during binding
        // triggers no recalculation.
        if (view.row == null) {
            return;
        }
        view.looseCount = android.support.v4.media.c_2.c(view.looseField);
        ReturnDetailAdapter.ReturnDetailItemView.recalculate(owner);
    }

    public LooseCountWatcher(ReturnDetailAdapter.ReturnDetailItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
