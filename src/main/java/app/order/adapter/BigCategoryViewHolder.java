/*
 * Holds the name view of one top-level category row and sends a tap to
 * BaseChooseProductCategoryFragment.selectCategory, passing the row and position the adapter last
 * bound. The listener is cast to HostOrderDetailListener, and its fragment is what gets passed
 * along.
 */
package app.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.melrozo.R;

import app.stocktake.BaseChooseProductCategoryFragment;
import app.stocktake.HostOrderDetailListener;
import app.table.Row;

public final class BigCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;

    public int position = 0;
    public Row item = null;
    public BigCategoryListener listener = null;

    public BigCategoryViewHolder(View v) {
        super(v);
        nameView = (TextView) v.findViewById(R.id.tv_productCategoryName);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Taps do nothing until the adapter assigns a listener. position and item are read
                // at click time, so they always match the latest bind.
                if (listener != null) {
                    BaseChooseProductCategoryFragment.selectCategory(((HostOrderDetailListener) listener).fragment, position, item);
                }
            }
        });
    }

    public interface BigCategoryListener {
    }
}
