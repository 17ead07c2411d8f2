/*
 * Text watcher for a cart item's middle-unit field. Each edit is parsed into midUnitQty, and the
 * item then recalculates its quantity.
 */
package app.sale;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class PriceWatcher implements TextWatcher {
    public final CartListAdapter.CartItemView owner;

    public PriceWatcher(CartListAdapter.CartItemView ownerView) {
        this.owner = ownerView;
    }
    @Override
    public final void afterTextChanged(Editable editable) {CartListAdapter.CartItemView ownerView = owner;
        ownerView.midUnitQty = ConvertUtils.toDecimal(editable);
        ownerView.recalcQuantity();}
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
}
