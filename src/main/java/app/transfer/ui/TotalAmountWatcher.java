/*
 * Back-calculates a TransferEditAdapter item view's unit price from a typed total amount. When the
 * etInput field changes while it has focus, the amount is divided by the view's quantity, the
 * price text is refreshed and the row is saved.
 */
package app.transfer.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.ConvertUtils;
import app.util.UiHelper;

/** Lambda: total amount edit text change → back-calculate unit price */
final class TotalAmountWatcher implements TextWatcher {
    private final TransferEditAdapter.TransferItemView fragment;

    TotalAmountWatcher(TransferEditAdapter.TransferItemView fragment) { this.fragment = fragment; }

    @Override public void beforeTextChanged(CharSequence s, int st, int c, int a) {}
    @Override public void onTextChanged(CharSequence s, int st, int b, int c) {}

    @Override
    public void afterTextChanged(Editable s) {
        TransferEditAdapter.TransferItemView adapterView = fragment;
        // Reacts only while etInput has focus, so changes made to it while focus is elsewhere do
        // not trigger the back-calculation.
        if (adapterView.binding.etInput.hasFocus()) {
            // A zero quantity would make the division below throw, so the user is asked to enter
            // the quantity first and nothing is changed.
            if (adapterView.quantity == 0) {
                UiHelper.toast("请先输入数量。");
                return;
            }

            String amountText = adapterView.binding.etInput.getText().toString();
            BigDecimal amount = ConvertUtils.toDecimal(amountText);
            // Quantity is passed through its string form into BigDecimal, and the result keeps 8
            // decimals rounded half-up: an amount of 10 over a quantity of 3 gives 3.33333333.
            adapterView.unitPrice = amount.divide(new BigDecimal(adapterView.quantity + ""), 8, BigDecimal.ROUND_HALF_UP);
            adapterView.refreshPriceText();
            adapterView.saveRow();
        }
    }
}
