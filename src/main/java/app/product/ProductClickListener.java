/*
 * Dispatches clicks on the product edit page by a kind fixed at construction. Kind 1 pops the
 * current fragment off the main activity; every other kind passes the clicked view to one of the
 * fragment's quantity adjusters.
 */
package app.product;

import android.view.View;

/**
 * 商品编辑页按钮的点击监听器，按 kind 分派到不同处理。
 */
public final class ProductClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		int kind= this.kind;
		ProductScrapEditFragment fragment = this.fragment;
		switch (kind) {
			case 0:
				fragment.adjustDdwQuantity(v);
				break;
			case 1: {
				int initialPosition = ProductScrapEditFragment.NO_FLAG;
				fragment.mainActivity.popFragment(null, false);
				break;
			}
			case 2:
				fragment.adjustDdwQuantity(v);
				break;
			case 3: {
				fragment.adjustXdwQuantity(v);
				break;
			}
			// Any kind outside 0 to 3 ends here.
			default :
				fragment.adjustDdw2Quantity(v);
				break;
		}
	}
    public ProductClickListener(ProductScrapEditFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
    }

	public final int kind;
	public final ProductScrapEditFragment fragment;
}
