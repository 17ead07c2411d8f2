/*
 * Adds a caller-supplied payload object to AmountRowAdapter; rendering is unchanged.
 */
package app.order.adapter;

public final class TaggedAmountRowAdapter extends AmountRowAdapter {
    public Object payload;
    public TaggedAmountRowAdapter(Object payload) { this.payload = payload; }
}
