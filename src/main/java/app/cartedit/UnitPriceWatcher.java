/*
 * Divides the price typed in the etSecond field by the product's conversion rate, stores the
 * result as the owner's price and recalculates the amount.
 */
package app.cartedit;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ConvertUtils;

public final class UnitPriceWatcher implements TextWatcher {
    public final CartAdapter.CartItemView owner;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // Ignored unless the field has focus, so text set by code does not recompute the price.
        if (!this.owner.binding.etSecond.hasFocus()) {
            return;
        }
        // Scale 8, half up: 12 typed with conversionRate 24 gives 0.50000000.
        this.owner.price = ConvertUtils.toDecimal(this.owner.binding.etSecond.getText().toString()).divide(this.owner.product.conversionRate, 8, 4);
        this.owner.recalcAmount();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public UnitPriceWatcher(CartAdapter.CartItemView itemView) {
        this.owner = itemView;
    }
}
