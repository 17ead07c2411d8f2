/*
 * Shared category-list click handler for four fragments, selected by kind: 0 for
 * InboundEditFragment, 1 for PurchaseReturnFragment, 2 for StocktakeFragment and any other value
 * for StorageInEditFragment. Every branch follows the same order: take the clicked category's "ID"
 * UUID as the current category, mark the position as selected in the adapter, redraw the list,
 * reload the products and hide that fragment's category panel.
 */
package app.refund;

import android.view.View;
import android.widget.AdapterView;

import app.base.BaseFragment;
import app.order.adapter.CategoryAdapter;
import app.order.adapter.TaggedCategoryAdapter;
import app.purchasereturn.PurchaseReturnFragment;
import app.alterex.StorageInEditFragment;
import app.stocktake.StocktakeFragment;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final BaseFragment owner;

    /**
     * owner must be the fragment type that kind selects; a mismatch fails with ClassCastException
     * on the first click.
     */
    public ItemClickDispatcher(BaseFragment owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind)
        {
            case 0:
            {
                InboundEditFragment fragment = (InboundEditFragment) owner;
                fragment.categoryId = fragment.categoryAdapter.getItem(position).getUuid("ID");
                TaggedCategoryAdapter adapter = fragment.categoryAdapter;
                adapter.selectedIndex = position;
                // notifyDataSetInvalidated makes the list rebuild its rows, so the new
                // selectedIndex shows up in the list.
                adapter.notifyDataSetInvalidated();
                fragment.reloadProducts();
                fragment.binding.productPanel.setVisibility(View.GONE);
                return;
            }
            case 1:
            {
                PurchaseReturnFragment fragment = (PurchaseReturnFragment) owner;
                fragment.categoryId = fragment.categoryAdapter.getItem(position).getUuid("ID");
                CategoryAdapter adapter = fragment.categoryAdapter;
                adapter.selectedIndex = position;
                adapter.notifyDataSetInvalidated();
                fragment.loadCartData();
                fragment.filterPanel.setVisibility(View.GONE);
                return;
            }
            case 2:
            {
                StocktakeFragment fragment = (StocktakeFragment) owner;
                fragment.selectedCategoryId = fragment.categoryAdapter.getItem(position).getUuid("ID");
                CategoryAdapter adapter = fragment.categoryAdapter;
                adapter.selectedIndex = position;
                adapter.notifyDataSetInvalidated();
                fragment.loadProducts();
                fragment.binding.clDbrFirstCategory.setVisibility(View.GONE);
                return;
            }
            // The default branch also catches any kind above 2, so an unexpected value is treated
            // as StorageInEditFragment.
            default:
            {
                StorageInEditFragment fragment = (StorageInEditFragment) owner;
                fragment.categoryId = fragment.categoryAdapter.getItem(position).getUuid("ID");
                CategoryAdapter adapter = fragment.categoryAdapter;
                adapter.selectedIndex = position;
                adapter.notifyDataSetInvalidated();
                fragment.loadProductsByCategory();
                fragment.binding.rootLayout.setVisibility(View.GONE);
                return;
            }
        }
    }
}
