/*
 * Sizes three columns once the scroll view has its width. The listener removes itself on the first
 * layout pass, so the sizing runs only once.
 */
package stockin;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class ProductLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final StockInEditFragment owner;

    @Override
    public final void onGlobalLayout() {
        owner.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Each of the three unit columns takes a third of the scroll view's width.
        int pageIndex = owner.scrollView.getWidth() / 3;
        // One params object is shared by all three layouts, with a height of -1 (MATCH_PARENT).
        // Integer division drops the remainder, so a width of 1000 gives columns of 333.
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(pageIndex, -1);
        owner.subLayout.setLayoutParams(pagerParams);
        owner.unit2Layout.setLayoutParams(pagerParams);
        owner.unit3Layout.setLayoutParams(pagerParams);
    }

    public ProductLayoutListener(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
