package app.sale;

import androidx.fragment.app.q_2;

/**
 * A sale item adapter carrying an extra caller-supplied tag.
 */
public final class TaggedSaleItemAdapter extends SaleItemAdapter {
    public Object tag;

    public TaggedSaleItemAdapter(q_2 activity, Object tag) {
        super(activity);
        this.tag = tag;
    }
}
