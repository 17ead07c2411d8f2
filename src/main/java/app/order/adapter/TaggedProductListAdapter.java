/*
 * Product list adapter that only adds a payload object, stored unchanged.
 */
package app.order.adapter;

public final class TaggedProductListAdapter extends ProductListAdapter {
    public Object payload;

    public TaggedProductListAdapter(Object payload) {
        super();
        this.payload = payload;
    }
}
