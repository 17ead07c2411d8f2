/*
 * A MixedRowAdapter that carries an extra payload object; rows and view types are unchanged.
 */
package app.order.adapter;

public final class TaggedMixedRowAdapter extends MixedRowAdapter {
    public Object payload;
    public TaggedMixedRowAdapter(Object payload) { this.payload = payload; }
}
