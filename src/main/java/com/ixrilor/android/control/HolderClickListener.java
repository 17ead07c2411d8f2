/*
 * Forwards a click on an item's view to the item click listener stored on the given view holder,
 * passing that holder; when no listener is set the click is ignored.
 */
package com.ixrilor.android.control;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder;
    public HolderClickListener(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set on the holder after this object is built
        // is still used.
        DelayBindRecyclerView.DelayBindAdapter.ItemClickListener listener = this.holder.clickListener;
        if(listener != null) listener.onItemClick(this.holder);
    }
}
