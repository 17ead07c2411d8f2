/*
 * Handles clicks on one ProductRow's middle-unit controls. Action 0 focuses the small input and
 * adds one to smallCount. Action 1 focuses it and subtracts one without going below zero. Any
 * other code opens the goods edit fragment. Each step writes the new count to the binding through
 * ConvertUtils.
 */
package app.cart.ui;

import android.view.View;

import java.math.BigDecimal;

import app.util.ConvertUtils;

public final class SmallCountClickListener implements View.OnClickListener {
    public final int action;
    public final CartAdapter.ProductRow row;

    public SmallCountClickListener(CartAdapter.ProductRow row, int action) {
        this.row = row;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CartAdapter.ProductRow row = this.row;
                row.smallInput.requestFocus();
                row.smallCount = row.smallCount.add(BigDecimal.ONE);
                row.binding.includedBinding.setPassword(ConvertUtils.decimalToString(row.smallCount));
                return;
            case 1:
                CartAdapter.ProductRow v = this.row;
                v.smallInput.requestFocus();
                // A count already at zero is left unchanged. A fractional count such as 0.4 drops
                // to zero instead of going negative.
                if (v.smallCount.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                if (v.smallCount.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
                    v.smallCount = BigDecimal.ZERO;
                } else {
                    v.smallCount = v.smallCount.subtract(BigDecimal.ONE);
                }
                v.binding.includedBinding.setPassword(ConvertUtils.decimalToString(v.smallCount));
                return;
            default:
                CartAdapter.ProductRow.showRefundDialog(this.row);
                return;
        }
    }
}
