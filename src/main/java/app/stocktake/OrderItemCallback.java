/*
 * Binds the chosen-category view holder's listener to the category chooser fragment that keeps the
 * chosen list.
 */
package app.stocktake;

import app.order.adapter.ChosenCategoryViewHolder;

public final class OrderItemCallback implements ChosenCategoryViewHolder.ChosenCategoryListener {
    public final BaseChooseProductCategoryFragment fragment;

    public OrderItemCallback(BaseChooseProductCategoryFragment baseChooseProductCategoryFragment) {
        this.fragment = baseChooseProductCategoryFragment;
    }
}
