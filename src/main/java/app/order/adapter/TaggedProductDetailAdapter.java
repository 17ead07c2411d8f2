/*
 * A ProductDetailAdapter with a stored payload object; binding and coloring are unchanged.
 */
package app.order.adapter;

public final class TaggedProductDetailAdapter extends ProductDetailAdapter {
    public Object payload;
    public TaggedProductDetailAdapter(Object payload) { this.payload = payload; }
}
