/*
 * On click, smoothly scrolls the owner's scroll view back to its top-left origin.
 */
package app.sale.edit;

import android.view.View;

public final class PrevClickListener implements View.OnClickListener {
    public final SaleEditFragment owner;

    public PrevClickListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.scrollView.smoothScrollTo(0, 0);
    }
}
