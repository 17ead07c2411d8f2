/*
 * Binds a product-category holder's selection listener to the category chooser fragment it reports
 * to.
 */
package app.stocktake;

import app.order.adapter.ProductCategoryHolder;

public final class OrderHostCallback implements ProductCategoryHolder.SelectionListener {
    public final BaseChooseProductCategoryFragment fragment;

    public OrderHostCallback(BaseChooseProductCategoryFragment baseChooseProductCategoryFragment) {
        this.fragment = baseChooseProductCategoryFragment;
    }
}
