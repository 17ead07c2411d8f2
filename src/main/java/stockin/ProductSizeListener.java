/*
 * Once photoPager is laid out, stores its width in the owner's scrollState and its height in
 * scrollOffset. It removes itself first, so this happens only once; ProductImagesCallback later
 * copies both values into the pager adapter.
 */
package stockin;

import android.view.ViewTreeObserver;

public final class ProductSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StockInEditFragment owner;

    @Override
    public final void onGlobalLayout() {
        owner.photoPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        StockInEditFragment fragment = this.owner;
        fragment.scrollState = fragment.photoPager.getWidth();
        StockInEditFragment current = this.owner;
        current.scrollOffset = current.photoPager.getHeight();
    }

    public ProductSizeListener(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
