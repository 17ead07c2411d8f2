package app.scrap;

import android.view.View;

/**
 * Kind 0 clears the selection; any other kind hides the second category panel.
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
                fragment.clearSelection();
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
