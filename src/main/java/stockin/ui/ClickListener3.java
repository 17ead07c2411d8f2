/*
 * Each instance is one button of the middle-unit stepper, its mode fixed at construction. The
 * count lives on the cart line view and is shared with typing in the middle box. Both routes
 * therefore leave middleCount and the box showing the same value.
 */
package stockin.ui;

import android.view.View;

import app.util.ConvertUtils;

import java.math.BigDecimal;

/**
 * Middle-unit stepper of a stock-in audit cart line (CartRecyclerAdapter.CartItemView): mode 0 adds one, mode 1
 * takes one away (not below zero), any other mode opens the line editor. The field update fires
 * the unit watcher, which recalculates and saves the row.
 */
public final class ClickListener3 implements View.OnClickListener {
    public final CartRecyclerAdapter.CartItemView view;
    public final int mode;

    public ClickListener3(CartRecyclerAdapter.CartItemView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Focus moves to the middle box before its text changes.
                view.middleEdit.requestFocus();
                view.middleCount = view.middleCount.add(BigDecimal.ONE);
                view.binding.includeHeader.setPassword(ConvertUtils.decimalToString(view.middleCount));
                break;
            case 1:
                view.middleEdit.requestFocus();
                // Minus at zero writes nothing, so no watcher runs. From 3 it gives 2, and from
                // 0.5 the result of -0.5 is clamped to zero before being written.
                if (view.middleCount.compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal decreased = view.middleCount.subtract(BigDecimal.ONE);
                    view.middleCount = decreased.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO : decreased;
                    view.binding.includeHeader.setPassword(ConvertUtils.decimalToString(view.middleCount));
                }
                break;
            default:
                CartRecyclerAdapter.CartItemView.openAuditDialog(view);
        }
    }
}
