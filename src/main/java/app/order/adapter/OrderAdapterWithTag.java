/*
 * Extends OrderAdapter only to carry one extra object passed at construction; row building and
 * data handling stay in OrderAdapter.
 */
package app.order.adapter;

import androidx.fragment.app.FragmentActivity;

public final class OrderAdapterWithTag extends OrderAdapter {
    public Object tag; // 附加对象

    public OrderAdapterWithTag(FragmentActivity activity, Object tag) {
        super(activity);
        this.tag = tag;
    }
}
