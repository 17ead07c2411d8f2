/*
 * Once the scroller has been laid out, sizes three rows of the owning fragment to a third of the
 * scroller's width each, then stops listening so later layouts leave them alone.
 */
package app.melrozo.product;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class ColumnWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // field owner: the ProductEditFragment this listener was created by, used for delegation
    public final ProductEditFragment owner;

    public ColumnWidthLayoutListener(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        owner.scroller.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Integer division, so a 1080-pixel scroller gives 360 per row; -1 is full parent height,
        // and one params object serves all three rows.
        int width = owner.scroller.getWidth() / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, -1);
        owner.unitRowLayout.setLayoutParams(params);
        owner.unitRowA.setLayoutParams(params);
        owner.unitRowB.setLayoutParams(params);
    }
}
