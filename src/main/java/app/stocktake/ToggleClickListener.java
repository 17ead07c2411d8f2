/*
 * Routes two click actions on the stocktake count entry page to StocktakeFragment. 0 calls
 * submitEntries, and any other value switches the query mode and reloads the categories.
 */
package app.stocktake;

import android.view.View;

/**
 * Stocktake count entry clicks: 0 hands the counted rows back to the stocktake list, 1 lists by
 * brand (the user's brands, xs_yhppdy).
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final StocktakeFragment fragment;
    public final int action;

    public ToggleClickListener(StocktakeFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.submitEntries();
                break;
            default:
                // queryMode is assigned before loadCategories is called.
                fragment.queryMode = 1;
                fragment.loadCategories();
                break;
        }
    }
}
