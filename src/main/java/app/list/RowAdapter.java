/*
 * Adapter that creates delivery row holders. It uses the base holder when there is one, and
 * otherwise builds a BoundDeliveryRowView, finishes its inflation by hand and wraps it.
 */
package app.list;

import android.view.ViewGroup;

import com.ixrilor.android.control.DelayBindRecyclerView;

public class RowAdapter extends DelayBindRecyclerView.DelayBindAdapter {
    public RowAdapter() {}

    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(parent,  viewType);
        if (holder == null) {
            final BoundDeliveryRowView row = new BoundDeliveryRowView(parent.getContext());
            // The view is built in code rather than from XML, so nothing else calls
            // onFinishInflate. Calling it here inflates the layout and sets the view fields before
            // bind runs.
            row.onFinishInflate();
            holder = new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(row);
        }
        return holder;
    }
}
