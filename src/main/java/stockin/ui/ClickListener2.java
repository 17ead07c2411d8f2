/*
 * Each instance is one button of the large-unit stepper, its mode fixed at construction. The count
 * lives on the cart line view and is shared with the typed-in path. Both routes therefore end with
 * the same box text and the same largeCount.
 */
package stockin.ui;

import android.view.View;

import app.util.ConvertUtils;

import java.math.BigDecimal;

/**
 * Large-unit stepper of a stock-in audit cart line (CartRecyclerAdapter.CartItemView): mode 0 adds one, mode 1
 * takes one away (not below zero), any other mode opens the line editor. The field update fires
 * the unit watcher, which recalculates and saves the row.
 */
public final class ClickListener2 implements View.OnClickListener {
    public final CartRecyclerAdapter.CartItemView view;
    public final int mode;

    public ClickListener2(CartRecyclerAdapter.CartItemView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Focus moves to the large box before its text changes.
                view.largeEdit.requestFocus();
                view.largeCount = view.largeCount.add(BigDecimal.ONE);
                view.binding.includeHeader.setAddress(ConvertUtils.decimalToString(view.largeCount));
                break;
            case 1:
                view.largeEdit.requestFocus();
                // Minus at zero writes nothing, so no watcher runs. From 2.5 it gives 1.5, and
                // from 0.4 the result of -0.6 is clamped to zero before being written.
                if (view.largeCount.compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal decreased = view.largeCount.subtract(BigDecimal.ONE);
                    view.largeCount = decreased.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : decreased;
                    view.binding.includeHeader.setAddress(ConvertUtils.decimalToString(view.largeCount));
                }
                break;
            default:
                CartRecyclerAdapter.CartItemView.openAuditDialog(view);
        }
    }
}
