/*
 * Turns an amount typed into a cart row's input field into a unit price: the amount is stored on
 * the owning CartItemView and divided by its quantity, then the row's price text is refreshed and
 * the row saved.
 */
package app.cartedit;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.ConvertUtils;
import app.util.UiHelper;

public final class AmountWatcher implements TextWatcher {
    public final CartAdapter.CartItemView owner;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // Only edits made while the field has focus count, so text set by code while it is
        // unfocused is ignored.
        if (!this.owner.binding.etInput.hasFocus()) {
            return;
        }
        CartAdapter.CartItemView itemView = this.owner;
        // With no quantity no price can be derived, so the user is asked for one and nothing is
        // stored; this also keeps the division below away from zero.
        if (itemView.quantity == 0) {
            UiHelper.toast("请先输入数量。");
            return;
        }
        BigDecimal decimal = ConvertUtils.toDecimal(itemView.binding.etInput.getText().toString());
        itemView.amount = decimal;
        CartAdapter.CartItemView itemView2 = this.owner;
        // Scale 8 with rounding mode 4, half up: amount 10 and quantity 3 give a price of
        // 3.33333333.
        itemView2.price = decimal.divide(new BigDecimal(itemView2.quantity + ""), 8, 4);
        this.owner.updatePriceText();
        this.owner.saveRow();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public AmountWatcher(CartAdapter.CartItemView itemView) {
        this.owner = itemView;
    }
}
