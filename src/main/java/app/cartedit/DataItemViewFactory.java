/*
 * An ItemViewFactory that also carries one arbitrary data object.
 */
package app.cartedit;

public final class DataItemViewFactory extends ItemViewFactory {
    public Object data;

    public DataItemViewFactory(Object obj) {
        this.data = obj;
    }
}
