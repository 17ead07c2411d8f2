/*
 * Passes each new vertical scroll position to TransferEditFragment.handleScroll, which switches
 * the floating bar and the tabs.
 */
package app.transfer;

import android.view.View;

/** 滚动时切换浮动栏和标签。 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final TransferEditFragment owner;

    public ScrollChangeListener(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TransferEditFragment.handleScroll(owner, scrollY);
    }
}
