/*
 * Runs once after the scroll view's layout and gives the three unit layouts equal full-height
 * widths, each a third of the scroll view's width.
 */
package app.goods.edit;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

// 把三个单位布局的宽度设为滚动视图宽度的三分之一
public final class ColumnWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GoodsEditFragment owner;

    public ColumnWidthListener(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so later layout passes do not reset the widths.
        owner.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Integer division: 1080 and 1081 both give 360 px per column.
        int columnWidth = owner.scrollView.getWidth() / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, -1);
        owner.primaryUnitLayout.setLayoutParams(params);
        owner.secondaryUnitLayout.setLayoutParams(params);
        owner.tertiaryUnitLayout.setLayoutParams(params);
    }
}
