/*
 * Routes list item clicks to one of several owners chosen by kind and casts target to the matching
 * type. Kind 0 closes a SpinnerPopup selection; kinds 1 to 3 and any other value handle a category
 * pick in a product-list screen.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.scrap.ProductListFragment;
import app.allocation.TransferEditFragment;
import app.syvitia.FirstJalroRaMainFragment;
import app.audit.StockInEditFragment;
import app.table.Row;

/**
 * 列表项点击分发：下拉小窗口或类目列表
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener
{
	public final int kind;
	public final Object target;
	public ItemClickDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		// target must be of the type for its kind, else the cast fails; every kind above 3 is
		// treated as a StockInEditFragment.
		switch(kind) {
			case 0:
			{
				SpinnerPopup popup = (SpinnerPopup)target;
				// The listener is optional; the window is restored to full opacity before
				// dismissing, which undoes the dim applied when the popup was shown.
				if(popup.listener != null)
					popup.listener.onItemSelected(position);
				popup.setWindowAlpha(1.0f);
				popup.popupWindow.dismiss();
				break;
			}
			case 1:
			{
				ProductListFragment frag = (ProductListFragment)target;
				Row row = frag.categoryAdapter.getItem(position);
				// The picked category's ID is stored and its position marked selected;
				// invalidating the adapter redraws the highlight before products reload and the
				// secondary panel is hidden. The later cases repeat this for other screens.
				frag.selectedCategoryId = row.getUuid("ID");
				frag.categoryAdapter.selectedIndex = position;
				frag.categoryAdapter.notifyDataSetInvalidated();
				frag.reloadProducts();
				frag.secondCategoryLayout.setVisibility(View.GONE);
				break;
			}
			case 2: {
				TransferEditFragment frag = (TransferEditFragment)target;
				Row row = frag.adapter.getItem(position);
				frag.categoryId = row.getUuid("ID");
				frag.adapter.selectedIndex = position;
				frag.adapter.notifyDataSetInvalidated();
				frag.reloadProductList();
				frag.binding.productPanel.setVisibility(View.GONE);
				break;
			}
			case 3:
			{
				FirstJalroRaMainFragment frag = (FirstJalroRaMainFragment)target;
				Row row = frag.categoryAdapter.getItem(position);
				frag.categoryId = row.getUuid("ID");
				frag.categoryAdapter.selectedIndex = position;
				frag.categoryAdapter.notifyDataSetInvalidated();
				frag.reloadProductList();
				frag.bottomContainer.setVisibility(View.GONE);
				break;
			}
			default:
			{
				StockInEditFragment frag = (StockInEditFragment)target;
				Row row = frag.categoryAdapter.getItem(position);
				frag.categoryId = row.getUuid("ID");
				frag.categoryAdapter.selectedIndex = position;
				frag.categoryAdapter.notifyDataSetInvalidated();
				frag.reloadProductList();
				frag.binding.productListPanel.setVisibility(View.GONE);
				break;
			}
		}
	}
}
