/*
 * Stock-check adapter that also carries a caller-supplied tag object, stored as given and not read
 * by the adapter.
 */
package app.stockcheck.list;

public final class TaggedStockCheckAdapter extends StockCheckAdapter {
    public Object tag;

    public TaggedStockCheckAdapter(androidx.fragment.app.FragmentActivity context, Object tag) {
        super(context);
        this.tag = tag;
    }
}
