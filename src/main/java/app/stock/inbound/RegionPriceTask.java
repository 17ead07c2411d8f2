/*
 * One-time layout listener that stores the picture pager's measured width and height in owner
 * fields, which InboundListCallback hands to the pager adapter.
 */
package app.stock.inbound;

import android.view.ViewTreeObserver;

/**
 * Once the picture pager is laid out, keeps its width and height (scrollYStart / scrollYEnd) for
 * the picture pages, then stops listening.
 */
public final class RegionPriceTask implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProductInEditFragment owner;

    public RegionPriceTask(ProductInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so later layout passes do not overwrite the sizes.
        owner.imagePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.scrollYStart = owner.imagePager.getWidth();
        owner.scrollYEnd = owner.imagePager.getHeight();
    }
}
