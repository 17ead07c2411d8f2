/*
 * An ItemAdapter that also keeps one object in a public field.
 */
package app.cart;

public final class DataItemAdapter extends ItemAdapter {
    public Object data;

    public DataItemAdapter(Object data) {
        this.data = data;
    }
}
