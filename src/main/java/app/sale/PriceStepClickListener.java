/*
 * Click handler for a cart item's big-unit step buttons. Mode 0 adds one big unit, mode 1 removes
 * one without going below zero, and any other mode opens the item's return dialog.
 */
package app.sale;

import android.view.View;

import java.math.BigDecimal;

import app.util.ConvertUtils;

public final class PriceStepClickListener implements View.OnClickListener {
    public final int mode;
    public final CartListAdapter.CartItemView owner;

    public PriceStepClickListener(CartListAdapter.CartItemView view, int mode) {
        this.mode = mode;
        this.owner = view;
    }

    @Override
    public final void onClick(View view) { switch (this.mode){case 0: {
        CartListAdapter.CartItemView ownerView = (CartListAdapter.CartItemView) this.owner;
        ownerView.bigUnitInput.requestFocus();
        ownerView.bigUnitQty = ownerView.bigUnitQty.add(BigDecimal.ONE);
        // The new count is written back through the included binding as text.
        ownerView.binding.includedBinding.setAddress(ConvertUtils.decimalToString(ownerView.bigUnitQty));
        return;
    }default: {
        CartListAdapter.CartItemView ownerView = (CartListAdapter.CartItemView) this.owner;
        CartListAdapter.CartItemView.openReturnDialog(ownerView);
        return;
    }case 1: {
        CartListAdapter.CartItemView ownerView = (CartListAdapter.CartItemView) this.owner;
        ownerView.bigUnitInput.requestFocus();
        // A count of zero is left alone and the field is not rewritten. Otherwise any count of one
        // or less becomes zero: 3 gives 2, while 1 or 0.5 gives 0.
        if (ownerView.bigUnitQty.compareTo(BigDecimal.ZERO) != 0) {
            if (ownerView.bigUnitQty.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0) {
                ownerView.bigUnitQty = BigDecimal.ZERO;
            } else {
                ownerView.bigUnitQty = ownerView.bigUnitQty.subtract(BigDecimal.ONE);
            }
            ownerView.binding.includedBinding.setAddress(ConvertUtils.decimalToString(ownerView.bigUnitQty));
        }
        return;
    }}}
}
