/*
 * Handles a tap on a whole pick row: it flips the row's boolean "sfwc" field, refreshes the list
 * adapter of the fragment behind the dialog's listener, and closes the dialog.
 */
package rallavel.dialog;

import app.orderdetail.DetailDialogCallback;

import com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter;

public final class ItemCheckListener implements DelayBindAdapter.ItemClickListener {
    public final ProductPickFragment fragment;

    public ItemCheckListener(ProductPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(DelayBindAdapter.DelayViewHolder holder) {
        final ProductPickFragment.ProductItemView itemView = (ProductPickFragment.ProductItemView) holder.itemView;
        boolean checked = !itemView.getDataRow().getBoolean("sfwc");
        itemView.getDataRow().setBoolean("sfwc", checked);
        ProductPickFragment fragment = this.fragment;
        // The listener must be a DetailDialogCallback, since its fragment's adapter is reached by
        // a cast; a null listener just skips the refresh.
        ProductPickFragment.StatusChangedListener listener = fragment.listener;
        if (listener != null) {
            ((DetailDialogCallback) listener).fragment.adapter.notifyDataSetChanged();
        }
        fragment.dismiss();
    }
}
