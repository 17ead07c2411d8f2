/*
 * Applies a warehouse chosen in a store dialog to a ProductListFragment. It stores the warehouse
 * as selectedProduct, which openFilter later passes on as the outgoing warehouse. It then shows
 * the warehouse's name and gives it to the list adapter as stockChecker before redrawing the rows.
 */
package app.audit;

import app.dialog.ChooseStoreDialog;
import app.cartedit.TaggedProductListAdapter;
import app.stock.model.Warehouse;

public final class DetailLoadListener implements ChooseStoreDialog.StoreSelectListener {
    public final ProductListFragment fragment;

    public DetailLoadListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStoreSelected(Warehouse warehouse) {
        ProductListFragment target = this.fragment;
        target.selectedProduct = warehouse;
        target.binding.setWarehouseName(warehouse.name);
        ProductListFragment current = this.fragment;
        TaggedProductListAdapter adapter = current.adapter;
        adapter.stockChecker = current.selectedProduct;
        adapter.notifyDataSetChanged();
    }

    /**
     * Cancelling leaves the earlier warehouse and the adapter untouched.
     */
    @Override
    public final void onCancel() {
    }
}
