/*
 * Text watcher on a cart item's amount input. It turns a typed amount back into a per-unit price,
 * refreshes the price display and saves the row.
 */
package app.sale;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.ConvertUtils;
import app.util.UiHelper;

public final class ConvertedPriceWatcher implements TextWatcher {
    public final CartListAdapter.CartItemView owner;

    public ConvertedPriceWatcher(CartListAdapter.CartItemView ownerView) {
        this.owner = ownerView;
    }
    @Override
    public final void afterTextChanged(Editable editable) {CartListAdapter.CartItemView ownerView = owner;
        // Only changes made while this field has focus count, so updates written while another
        // field has focus do not feed back into the price.
        if (ownerView.binding.inputOne.hasFocus()) {
            // A zero quantity would make the division below fail, so the user is asked for a
            // quantity first and nothing changes.
            if (ownerView.quantity == 0) {
                UiHelper.toast("请先输入数量。");
                return;
            }
            BigDecimal newAmount = ConvertUtils.toDecimal(ownerView.binding.inputOne.getText().toString());
            // The result keeps eight decimal places with rounding mode 4 (half up): an amount of
            // 100 over a quantity of 3 gives 33.33333333.
            owner.price = newAmount.divide(new BigDecimal(owner.quantity + ""), 8, 4);
            owner.refreshPriceDisplay();
            owner.saveRow();
        }}
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
}
