/*
 * Routes three click actions on the stocktake count entry page to StocktakeFragment, chosen by the
 * int given at construction. Any action other than 0 or 1 starts a camera scan.
 */
package app.stocktake;

import android.view.View;

/**
 * Stocktake count entry clicks: 0 closes the sub-category panel, 1 lists by product category,
 * 2 starts a camera scan.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final StocktakeFragment fragment;
    public final int action;

    public SubmitClickListener(StocktakeFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.binding.clDbrFirstCategory.setVisibility(View.GONE);
                break;
            case 1:
                // Sets category mode before loadCategories and then loadSubmitSummary are called,
                // in that order.
                fragment.queryMode = StocktakeFragment.QUERY_MODE_CATEGORY;
                fragment.loadCategories();
                fragment.loadSubmitSummary();
                break;
            default:
                fragment.onScan();
                break;
        }
    }
}
