/*
 * Smoothly scrolls the page's scroll view back to the top so the edit area comes into view.
 */
package app.transfer;

import android.view.View;

/** “编辑”标签：滚回顶部的编辑区。 */
public final class StockClickListener implements View.OnClickListener {
    public final TransferEditFragment owner;

    public StockClickListener(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.scrollView.smoothScrollTo(0, 0);
    }
}
