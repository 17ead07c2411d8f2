/*
 * Turns a per-big-unit price typed by the user into the row's unit price and amount, then saves
 * the row and refreshes the shown amount.
 */
package app.cart3;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.ConvertUtils;

public final class AmountTextWatcher implements TextWatcher {

    public final InitialStockItemView row;

    public AmountTextWatcher(InitialStockItemView parent) {
        this.row = parent;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Text that changes while the price field lacks focus is ignored, so only typing by the
        // user drives this calculation.
        if (!this.row.priceEdit.hasFocus()) return;
        var total = ConvertUtils.toDecimal(this.row.priceEdit.getText().toString());
        // For example, typing 12 with conversionRate 6 gives a price of 2.00000000. With quantity
        // 5 the amount is then 10.00.
        row.price = total.divide(row.product.conversionRate, 8, BigDecimal.ROUND_HALF_UP);
        row.amount = row.price.multiply(new BigDecimal(row.quantity + "")).setScale(2, BigDecimal.ROUND_HALF_UP);
        this.row.saveRow();
        this.row.showAmount();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
