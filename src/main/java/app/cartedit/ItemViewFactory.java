/*
 * Recycler adapter for a list mixing record rows and plain text rows: each row's int type field
 * picks the view, type 0 gets an UploadRecordItemView bound by the base adapter, and other types
 * get a TextItemView filled from the row. Type codes below -1 from the base adapter, and any
 * holder the base creates, take precedence.
 */
package app.cartedit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.ui.item.TextItemView;

public class ItemViewFactory extends DelayBindRecyclerView.DelayBindAdapter {
    @Override // com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter
    public final int getItemViewType(int position) {
        int typeCode = super.getItemViewType(position);
        // Codes below -1 from the base class pass through unchanged; every other position is typed
        // by the row's own type field.
        return typeCode < -1 ? typeCode : getItem(position).getInt("type");
    }

    @Override // com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder mgrHolder = super.onCreateViewHolder(parent, viewType);
        if (mgrHolder != null) {
            return mgrHolder;
        }
        Context ctx = parent.getContext();
        LinearLayout layout;
        // The item is built in code rather than by a layout inflater, so onFinishInflate is called
        // by hand; that inflates its layout and fills its label fields before any bind.
        if (viewType == UploadRecordView.VIEW_TYPE) {
            UploadRecordItemView item = new UploadRecordItemView(ctx);
            item.onFinishInflate();
            layout = item;
        } else {
            layout = TextItemView.create(ctx, "khmc");
        }
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(layout);
    }

    @Override // com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter
    public final boolean isLoadable(int position) {
        // Only rows of type 1 report as loadable.
        return getItemViewType(position) == 1;
    }

    @Override // com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        View v = holder.itemView;
        if (v instanceof UploadRecordView) {
            super.onBindViewHolder(holder, position);
        } else if (v instanceof TextItemView) {
            ((TextItemView) v).bindText(getItem(position));
        }
    }
}
