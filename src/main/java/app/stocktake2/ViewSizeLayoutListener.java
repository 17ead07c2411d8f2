/*
 * Records the image pager's laid-out width and height into the owner once the first layout pass
 * gives them real values.
 */
package app.stocktake2;

import android.view.ViewTreeObserver;

public final class ViewSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StocktakeEditFragment owner;

    public ViewSizeLayoutListener(StocktakeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first limits this to a single measurement, so later size changes are not
        // picked up.
        owner.imagePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.scrollTopPx = owner.imagePager.getWidth();
        owner.scrollBottomPx = owner.imagePager.getHeight();
    }
}
