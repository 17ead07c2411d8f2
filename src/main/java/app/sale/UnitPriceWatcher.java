/*
 * Text watcher on a cart item's unit-price input. It converts a typed big-unit price into the
 * stored per-unit price and then recalculates the item.
 */
package app.sale;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.ConvertUtils;

public final class UnitPriceWatcher implements TextWatcher {
    public final CartListAdapter.CartItemView owner;

    public UnitPriceWatcher(CartListAdapter.CartItemView ownerView) {
        this.owner = ownerView;
    }
    @Override
    public final void afterTextChanged(Editable editable) {CartListAdapter.CartItemView ownerView = owner;
        // It acts only while the field has focus, so values written from code are ignored.
        if (ownerView.binding.inputTwo.hasFocus()) {
            BigDecimal typed = ConvertUtils.toDecimal(ownerView.binding.inputTwo.getText().toString());
            CartListAdapter.CartItemView ownerView2 = owner;
            // The result keeps eight places, rounded half up, and the conversion rate must be
            // non-zero; for example, 30 at rate 12 gives 2.50000000.
            ownerView2.price = typed.divide(ownerView2.product.conversionRate, 8, 4);
            owner.recalcQuantity();
        }}
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
}
