/*
 * On click, smoothly scrolls the owner's scroll view down to the bottom panel's top edge, as
 * measured within that panel's parent.
 */
package app.sale.edit;

import android.view.View;

public final class ScrollToTopListener implements View.OnClickListener {
    public final SaleEditFragment owner;

    public ScrollToTopListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.scrollView.smoothScrollTo(0, owner.bottomPanel.getTop());
    }
}
