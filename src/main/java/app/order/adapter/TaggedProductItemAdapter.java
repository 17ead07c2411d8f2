/*
 * Adds a caller-supplied tag object to ProductItemAdapter2 for the given activity, leaving row
 * building unchanged.
 */
package app.order.adapter;

public final class TaggedProductItemAdapter extends ProductItemAdapter2 {

    public Object tag;

    public TaggedProductItemAdapter(androidx.fragment.app.FragmentActivity activity, Object tag) {
        super(activity);
        this.tag = tag;
    }
}
