package app.cart3;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.ConvertUtils;
import app.util.UiHelper;

/**
 * Recomputes unit price from the line amount the user types.
 */
public final class TotalTextWatcher implements TextWatcher {

    public final InitialStockItemView row;

    public TotalTextWatcher(InitialStockItemView parent) {
        this.row = parent;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Ignores changes made while the amount field is unfocused, such as showAmount updates.
        if (!this.row.amountEdit.hasFocus()) return;
        // Without a quantity no price can be derived: ask for a count first, price and amount left as they were.
        if (row.quantity == 0) {
            UiHelper.toast("请先输入数量。");
            return;
        }
        //Price= Total/Quantity
        row.amount = ConvertUtils.toDecimal(this.row.amountEdit.getText().toString());
        // Eight decimals, half up: amount 10 over quantity 3 gives 3.33333333.
        row.price = row.amount.divide(new BigDecimal(row.quantity + ""), 8, BigDecimal.ROUND_HALF_UP);
        row.price.multiply(row.product.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        this.row.saveRow();
        this.row.showPrice();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
