package app.melrozo.product;

import android.view.View;

// Scrolls the owner's scroller to the top of switchPanel.
public final class ProductScrollToTopListener implements View.OnClickListener {

    public final ProductEditFragment owner;

    public ProductScrollToTopListener(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Uses switchPanel's top within its parent as the scroll target.
        owner.scroller.smoothScrollTo(0, owner.switchPanel.getTop());
    }
}
