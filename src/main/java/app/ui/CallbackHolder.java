/*
 * Implements BrandItemView.BrandListener and only keeps the ProductBrandFragment it was built
 * with.
 */
package app.ui;

import app.order.adapter.BrandItemView;

public final class CallbackHolder implements BrandItemView.BrandListener {
    public final ProductBrandFragment owner;
    public CallbackHolder(ProductBrandFragment owner) {
        this.owner = owner;
    }
}
