/*
 * Handles a tap in the sub-category list. It stores the tapped row's "ID" as the fragment's
 * sub-category, sets and redraws the product adapter's selected position, hides the root layout
 * and reloads the product list.
 */
package app.alterex;

import android.view.View;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.order.adapter.SecondCategoryAdapter;

/**
 * Tap on a sub-category of the stock-in audit edit screen: the product list is filtered by it and
 * the sub-category panel closes (as the twin edit screens do).
 */
public final class SubCategoryClickListener implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {
    public final StorageInEditFragment fragment;

    public SubCategoryClickListener(StorageInEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        fragment.subCategoryId = ((SecondCategoryAdapter.CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
        fragment.productAdapter.selectedPosition = holder.getAdapterPosition();
        fragment.productAdapter.notifyDataSetChanged();
        fragment.binding.rootLayout.setVisibility(View.GONE);
        // Runs last so that the reload sees the new subCategoryId.
        fragment.bindProductList();
    }
}
