/*
 * Sizes the three unit columns of the floating bar after the scroll view has been laid out,
 * because its width is known only then.
 */
package app.transfer;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/** 浮动栏的大、中、小单位三栏各占滚动区宽度的三分之一，只执行一次。 */
public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TransferEditFragment owner;

    public ScrollLayoutListener(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed at once, so later layout passes do not reset the params.
        owner.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Integer division: a width of 1080 gives 360 per column, and with 1081 the leftover pixel
        // is unused. The single params object is shared by all three rows.
        int width = owner.scrollView.getWidth() / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        owner.ddwUnitRow.setLayoutParams(params);
        owner.zdwUnitRow.setLayoutParams(params);
        owner.xdwUnitRow.setLayoutParams(params);
    }
}
