package app.scrap;

import android.view.View;

/**
 * Kind 0 starts a scan (the scan button); any other kind hides the second category panel.
 */
public final class VisibilityClickHandler implements View.OnClickListener {
    public final ProductListFragment owner;

    public final int kind;

    public VisibilityClickHandler(ProductListFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ProductListFragment fragment = owner;
                fragment.onExit();
            }
            break;
            default: {
                ProductListFragment fragment = owner;
                // HIDE
                fragment.secondCategoryLayout.setVisibility(8);
            }
            break;
        }
    }
}
