/*
 * Watches a cart product row's piece field, converting each edited text with
 * ConvertUtils.toDecimal into pieceCount and then having the row recalculate.
 */
package app.cart.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class PieceCountWatcher implements TextWatcher {
    public final CartAdapter.ProductRow owner;

    public PieceCountWatcher(CartAdapter.ProductRow owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // There is no row guard here, so every edit, including ones made while the row is
        // refilled, leads to recalculate.
        this.owner.pieceCount = ConvertUtils.toDecimal(editable);
        this.owner.recalculate();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
