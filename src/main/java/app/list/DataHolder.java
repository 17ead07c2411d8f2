/*
 * Adapter subclass that only keeps one arbitrary object in data.
 */
package app.list;

public final class DataHolder extends RowAdapter {
    public Object data;

    public DataHolder(Object data) {
        this.data = data;
    }
}
