/*
 * View holder factory that adds only a tag object, stored as passed in.
 */
package app.stockcheck.list;

public final class TaggedViewHolderFactory extends StockCheckViewHolderFactory {
    public Object tag;

    public TaggedViewHolderFactory(Object tag) {
        super();
        this.tag = tag;
    }
}
