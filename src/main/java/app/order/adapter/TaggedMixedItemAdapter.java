/*
 * Adds a caller-supplied tag object to MixedItemAdapter, leaving its row types and binding
 * unchanged.
 */
package app.order.adapter;

public final class TaggedMixedItemAdapter extends app.order.adapter.MixedItemAdapter {

    public Object tag;

    public TaggedMixedItemAdapter(Object tag) {
        super();
        this.tag = tag;
    }
}
