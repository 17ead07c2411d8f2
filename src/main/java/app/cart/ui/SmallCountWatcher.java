/*
 * Watches a cart product row's small-unit field, converting each edited text with
 * ConvertUtils.toDecimal into smallCount and then having the row recalculate.
 */
package app.cart.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class SmallCountWatcher implements TextWatcher {
    public final CartAdapter.ProductRow owner;

    public SmallCountWatcher(CartAdapter.ProductRow owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // There is no row guard here, so every edit, including ones made while the row is
        // refilled, leads to recalculate.
        this.owner.smallCount = ConvertUtils.toDecimal(editable);
        this.owner.recalculate();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
