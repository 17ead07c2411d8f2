/*
 * Text watcher for a cart item's big-unit quantity field. Each edit is parsed into the item's
 * bigUnitQty, and the item then recalculates its quantity.
 */
package app.sale;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class AmountWatcher implements TextWatcher {
    public final CartListAdapter.CartItemView owner;

    public AmountWatcher(CartListAdapter.CartItemView view) {
        this.owner = view;
    }
    @Override
    public final void afterTextChanged(Editable editable) {CartListAdapter.CartItemView ownerView = owner;
        ownerView.bigUnitQty = ConvertUtils.toDecimal(editable);
        ownerView.recalcQuantity();}
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
}
