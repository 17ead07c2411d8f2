package app.melrozo.product;

import android.view.View;

// Scrolls the owner's scroller back to the top.
public final class ProductTopClickListener implements View.OnClickListener {

    public final ProductEditFragment owner;

    public ProductTopClickListener(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Scrolls back to offset 0 of the owner's scroller.
        owner.scroller.smoothScrollTo(0, 0);
    }
}
