/*
 * Handles two inputs of the count entry: a tap in the sub-category list and the query box's search
 * button. A tap stores the row's ID as the fragment's requestId, marks the tapped position, and
 * hides the sub-category panel. It then calls bindProductList, which builds the product list for
 * that requestId. The search button goes straight to reloadFromSearch.
 */
package app.stocktake;

import android.view.View;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKQueryEditText;

import app.order.adapter.SecondCategoryAdapter;

/**
 * Stocktake count entry: a tap on a sub-category shows its products (the sub-category id is the
 * product query's requestId) and closes the sub-category panel; the search button of the query
 * box searches all products for the typed text.
 */
public final class ProductSelectListener implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener,
        LKQueryEditText.ButtonClickListener {
    public final StocktakeFragment fragment;

    public ProductSelectListener(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        fragment.requestId = ((SecondCategoryAdapter.CategoryItemView) holder.itemView).getDataRow().getUuid("ID");
        // The position is read from the holder at tap time, so it matches the adapter's current
        // order.
        fragment.productListAdapter.selectedPosition = holder.getAdapterPosition();
        fragment.productListAdapter.notifyDataSetChanged();
        fragment.binding.clDbrFirstCategory.setVisibility(View.GONE);
        // This is called last, after requestId has been set above.
        fragment.bindProductList();
    }

    @Override
    public final void onButtonClick(String query) {
        fragment.reloadFromSearch();
    }
}
