/*
 * Handles clicks on one ProductRow's large-unit controls. Action 0 focuses the large input and
 * adds one to largeCount. Action 1 focuses it and subtracts one without going below zero. Any
 * other code opens the goods edit fragment. Each step writes the new count to the binding through
 * ConvertUtils.
 */
package app.cart.ui;

import android.view.View;

import java.math.BigDecimal;

import app.util.ConvertUtils;

public final class LargeCountClickListener implements View.OnClickListener {
    public final int action;
    public final CartAdapter.ProductRow row;

    public LargeCountClickListener(CartAdapter.ProductRow row, int action) {
        this.row = row;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CartAdapter.ProductRow row = this.row;
                row.largeInput.requestFocus();
                row.largeCount = row.largeCount.add(BigDecimal.ONE);
                row.binding.includedBinding.setAddress(ConvertUtils.decimalToString(row.largeCount));
                return;
            case 1:
                CartAdapter.ProductRow v = this.row;
                v.largeInput.requestFocus();
                // A count already at zero is left unchanged. A fractional count such as 0.4 drops
                // to zero instead of going negative.
                if (v.largeCount.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                if (v.largeCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
                    v.largeCount = BigDecimal.ZERO;
                } else {
                    v.largeCount = v.largeCount.subtract(BigDecimal.ONE);
                }
                v.binding.includedBinding.setAddress(ConvertUtils.decimalToString(v.largeCount));
                return;
            default:
                CartAdapter.ProductRow.showRefundDialog(this.row);
                return;
        }
    }
}
