/*
 * Adds nothing to PurchaseInboundAdapter; construction and rendering behave the same.
 */
package app.order.adapter;

import android.content.Context;

public final class PurchaseInboundItemAdapter extends PurchaseInboundAdapter {
    public PurchaseInboundItemAdapter(Context context) {
        super(context);
    }
}
