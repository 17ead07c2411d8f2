package app.melrozo.product;

import android.view.View;

// Passes the new vertical scroll position to the owner's bottom panel sync.
public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final ProductEditFragment owner;

    public ScrollChangeListener(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Bottom panel sync runs on every scroll change with the new vertical offset.
        ProductEditFragment.handleScroll(owner, scrollY);
    }
}
