/*
 * Click handler shared by a cart item's large-unit plus and minus buttons and one other view,
 * chosen by action. Action 0 adds one large unit, 1 removes one without going below zero, and any
 * other value opens the item's edit dialog. Only the count and the large field's text change here.
 */
package app.cartedit;

import android.view.View;

import java.math.BigDecimal;

import app.util.ConvertUtils;

public final class CartLargeUnitClickListener implements View.OnClickListener {

    public final CartAdapter.CartItemView item;

    public CartLargeUnitClickListener(final CartAdapter.CartItemView item, final int action) {
        this.action = action;
        this.item = item;
    }

    public final int action;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.item.largeUnitEdit.requestFocus();
                this.item.k_large = this.item.k_large.add(BigDecimal.ONE);
                item.binding.includeHeader.setAddress(ConvertUtils.decimalToString(this.item.k_large));
                break;
            case 1:
                this.item.largeUnitEdit.requestFocus();
                // At zero the press only moves focus.
                if (this.item.k_large.compareTo(BigDecimal.ZERO) == 0) {
                    break;
                }
                // The count never goes below zero: 3 becomes 2, and a fractional 0.5 becomes 0
                // rather than -0.5.
                this.item.k_large = this.item.k_large.subtract(BigDecimal.ONE).compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : this.item.k_large.subtract(BigDecimal.ONE);
                item.binding.includeHeader.setAddress(ConvertUtils.decimalToString(this.item.k_large));
                break;
            default:
                CartAdapter.CartItemView.showEditDialog(this.item);
                break;
        }
    }
}
