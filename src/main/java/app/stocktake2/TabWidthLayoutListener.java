/*
 * Once the scroll view has been laid out, gives the three unit rows equal widths that together
 * fill its width.
 */
package app.stocktake2;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class TabWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StocktakeEditFragment owner;

    public TabWidthLayoutListener(StocktakeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run once; without that, the new params would trigger
        // another layout pass and another call.
        owner.mainScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int w = owner.mainScrollView.getWidth();
        // Each width is a third of the width with the remainder dropped, so 1080 gives 360; -1 is
        // MATCH_PARENT, and all three rows share one params object.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w / 3, -1);
        owner.firstUnitRow.setLayoutParams(p);
        owner.secondUnitRow.setLayoutParams(p);
        owner.thirdUnitRow.setLayoutParams(p);
    }
}
