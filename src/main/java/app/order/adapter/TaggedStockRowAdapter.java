/*
 * A StockRowAdapter with a stored payload object; view types and binding are unchanged.
 */
package app.order.adapter;

public final class TaggedStockRowAdapter extends StockRowAdapter {
    public Object payload;
    public TaggedStockRowAdapter(Object payload) { this.payload = payload; }
}
