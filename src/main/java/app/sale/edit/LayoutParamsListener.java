/*
 * Runs once after a layout pass and gives the price, quantity and amount rows each a third of the
 * scroll view's width, at full parent height.
 */
package app.sale.edit;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class LayoutParamsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SaleEditFragment owner;

    public LayoutParamsListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Integer division, so a 1000px wide scroll view gives each row 333px.
        final int width = owner.scrollView.getWidth() / 3;
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        owner.priceRow.setLayoutParams(layoutParams);
        owner.quantityRow.setLayoutParams(layoutParams);
        owner.amountRow.setLayoutParams(layoutParams);
    }
}
