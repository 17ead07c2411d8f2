/*
 * Creates recycler rows backed by a SaleTypeItem that carries the adapter's current unit suffix
 * and amount. The base DelayBind adapter gets the first chance to supply a holder for each view
 * type.
 */
package app.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.ui.item.SaleTypeItem;

import java.math.BigDecimal;

public class AmountRowAdapter extends DelayBindRecyclerView.DelayBindAdapter {

    public BigDecimal amount = BigDecimal.ZERO;
    public String unit = "";
    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder != null) return holder;
        Context ctx = parent.getContext();
        SaleTypeItem item = new SaleTypeItem(ctx);
        item.onFinishInflate();
        // unit and amount are read once for each new holder, so reassigning the fields later only
        // affects holders created after that.
        item.unitSuffix=unit ;
        item.conversionRate=amount;
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(item);
    }
}
