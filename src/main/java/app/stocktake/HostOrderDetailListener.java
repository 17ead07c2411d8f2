/*
 * Binds a big-category view holder's listener to the category chooser fragment it should act on.
 */
package app.stocktake;

import app.order.adapter.BigCategoryViewHolder;

public final class HostOrderDetailListener implements BigCategoryViewHolder.BigCategoryListener {
    public final BaseChooseProductCategoryFragment fragment;

    public HostOrderDetailListener(BaseChooseProductCategoryFragment baseChooseProductCategoryFragment) {
        this.fragment = baseChooseProductCategoryFragment;
    }
}
