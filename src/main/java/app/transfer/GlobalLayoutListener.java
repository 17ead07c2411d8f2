/*
 * Stores the image pager's laid-out width and height in the fragment's pendingX and pendingY,
 * which SaveResultCallback later hands to the image adapter.
 */
package app.transfer;

import android.view.ViewTreeObserver;

/** 图片页布局完成后记下其宽高（图片适配器按此缩放），只执行一次。 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TransferEditFragment owner;

    public GlobalLayoutListener(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed at once, so later layout passes do not overwrite the recorded
        // size.
        owner.pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.pendingX = owner.pager.getWidth();
        owner.pendingY = owner.pager.getHeight();
    }
}
