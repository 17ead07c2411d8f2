/*
 * Smoothly scrolls the owner's scroll view to the info panel's top edge, which is measured
 * relative to the panel's parent.
 */
package app.goods.edit;

import android.view.View;

// 滚动到信息面板的位置
public final class ScrollToHeaderListener implements View.OnClickListener {
    public final GoodsEditFragment owner;

    public ScrollToHeaderListener(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.scrollView.smoothScrollTo(0, owner.infoPanel.getTop());
    }
}
