package app.melrozo.product;

import android.view.ViewTreeObserver;

// Stores the ViewPager size once it has been laid out, then removes itself from the pager.
public final class ProductLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ProductEditFragment owner;

    public ProductLayoutListener(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Removed so the size is captured only from the first layout.
        owner.pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.savedIndexA = owner.pager.getWidth();
        owner.savedIndexB = owner.pager.getHeight();
    }
}
