/*
 * One-shot layout listener: it unregisters itself on the first layout pass, then stores the
 * pager's measured width and height on the owner, where ProductListListener passes them to the
 * adapter.
 */
package app.sale.edit;

import android.view.ViewTreeObserver;

public final class WidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SaleEditFragment owner;

    public WidthLayoutListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.savedWidth = owner.viewPager.getWidth();
        owner.savedHeight = owner.viewPager.getHeight();
    }
}
