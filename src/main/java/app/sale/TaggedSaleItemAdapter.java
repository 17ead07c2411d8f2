/*
 * Sale item adapter that also holds a tag object supplied by the caller and set at construction.
 */
package app.sale;

import androidx.fragment.app.FragmentActivity;

public final class TaggedSaleItemAdapter extends SaleItemAdapter {
    public Object tag;

    public TaggedSaleItemAdapter(FragmentActivity activity, Object tag) {
        super(activity);
        this.tag = tag;
    }
}
