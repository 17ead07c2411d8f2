/*
 * Watches the box field of a return detail row view and, after each edit, stores the parsed box
 * count on that view and has it recompute quantity, amount and the stock warning.
 */
package app.cart.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class BoxCountWatcher implements TextWatcher {
    public final ReturnDetailAdapter.ReturnDetailItemView owner;

    @Override
    public final void afterTextChanged(Editable editable) {
        ReturnDetailAdapter.ReturnDetailItemView view = owner;
        // Edits are ignored while no row is attached, as during bind, so refilling the fields
        // there doesn't recalculate.
        if (view.row == null) {
            return;
        }
        view.boxCount = android.support.v4.media.c_2.c(view.boxField);
        ReturnDetailAdapter.ReturnDetailItemView.recalculate(owner);
    }

    public BoxCountWatcher(ReturnDetailAdapter.ReturnDetailItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
