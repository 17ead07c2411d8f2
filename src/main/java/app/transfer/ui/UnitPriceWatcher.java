/*
 * Derives a TransferEditAdapter item view's unitPrice from the price typed into its etSearch field
 * by dividing by the product's conversionRate, then calls recalcQuantity so that the totals
 * reflect the new price.
 */
package app.transfer.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

import app.util.ConvertUtils;

/** Lambda: focused price field change → derive unit price and recalculate */
final class UnitPriceWatcher implements TextWatcher {
    private final TransferEditAdapter.TransferItemView fragment;

    UnitPriceWatcher(TransferEditAdapter.TransferItemView fragment) { this.fragment = fragment; }

    @Override public void beforeTextChanged(CharSequence s, int st, int c, int a) {}
    @Override public void onTextChanged(CharSequence s, int st, int b, int c) {}

    @Override
    public void afterTextChanged(Editable s) {
        TransferEditAdapter.TransferItemView adapterView = fragment;
        // Reacts only while etSearch has focus, so text written into it while it is unfocused
        // leaves unitPrice alone.
        if (adapterView.binding.etSearch.hasFocus()) {
            String priceText = adapterView.binding.etSearch.getText().toString();
            BigDecimal price = ConvertUtils.toDecimal(priceText);
            // Kept to 8 decimals, rounded half-up: entering 12 with conversionRate 12 gives
            // 1.00000000, and entering 10 with conversionRate 3 gives 3.33333333. A zero
            // conversionRate makes divide throw.
            adapterView.unitPrice = price.divide(adapterView.product.conversionRate, 8, BigDecimal.ROUND_HALF_UP);
            adapterView.recalcQuantity();
        }
    }
}
