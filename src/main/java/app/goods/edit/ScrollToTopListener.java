/*
 * Smoothly scrolls the owner's scroll view back to position 0, 0 when clicked.
 */
package app.goods.edit;

import android.view.View;

// 滚动到顶部
public final class ScrollToTopListener implements View.OnClickListener {
    public final GoodsEditFragment owner;

    public ScrollToTopListener(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.scrollView.smoothScrollTo(0, 0);
    }
}
