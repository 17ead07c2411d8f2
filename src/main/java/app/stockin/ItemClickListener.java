/*
 * Category-list click handler shared by two edit fragments: kind 0 treats owner as a
 * PurchaseInboundEditFragment and any other kind treats it as a ProductInboundEditFragment. In
 * both cases it stores the clicked category's ID, marks that position as selected, reloads the
 * products and hides the category panel.
 */
package app.stockin;

import android.view.View;
import android.widget.AdapterView;

import app.base.BaseFragment;
import app.product.inbound.ProductInboundEditFragment;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseFragment owner;
    public final int kind;

    public ItemClickListener(BaseFragment view, int kind) {
        this.kind = kind;
        this.owner = view;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {

        // owner must match kind, because each branch casts it; for example, kind 0 with a
        // ProductInboundEditFragment owner throws ClassCastException at the cast.
        switch (kind) {
            case 0:
            {
                // 选择类别并刷新商品列表
                {
                    PurchaseInboundEditFragment f = (PurchaseInboundEditFragment) owner;
                    f.categoryId = f.categoryAdapter.getItem(position).getUuid("ID");;
                    f.categoryAdapter.selectedIndex = position;
                    // selectedIndex is assigned before the invalidate, so the redraw shows the new
                    // selection; loadProducts runs only after the new category ID is stored.
                    f.categoryAdapter.notifyDataSetInvalidated();
                    f.loadProducts();
                    f.binding.rootLayout.setVisibility(View.GONE);
                }
            }
            break;
            default:
            {
                // 选择类别并刷新商品列表
                {
                    ProductInboundEditFragment f = (ProductInboundEditFragment) owner;
                    f.selectedCategoryId = f.categoryAdapter.getItem(position).getUuid("ID");
                    f.categoryAdapter.selectedIndex = position;
                    f.categoryAdapter.notifyDataSetInvalidated();
                    f.loadProducts();
                    f.categoryPanel.setVisibility(View.GONE);
                }

            }
            break;
        }
    }
}
