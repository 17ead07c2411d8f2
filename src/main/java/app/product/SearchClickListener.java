/*
 * Dispatches clicks on the product edit page by a kind fixed at construction. Kind 1 opens
 * UiHelper's edit dialog for the fragment's remark field on the current activity. Every other kind
 * passes the clicked view to one of the fragment's quantity adjusters.
 */
package app.product;

import android.view.View;
import android.widget.EditText;

import app.util.UiHelper;

/**
 * 商品编辑页按钮的点击监听器，按 kind 分派到不同处理。
 */
public final class SearchClickListener implements View.OnClickListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment fragment;

	/** 分派类型 */
	public final int kind;

	public SearchClickListener(ProductScrapEditFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
     }

	@Override
	public final void onClick(View v) {
		int kind= this.kind;
		ProductScrapEditFragment	 fragment = this.fragment;
		switch (kind) {
			case 0:
				fragment.adjustXdw2Quantity(v);
				break;
			case 1: {
				// remarkEdit is read at click time, so the dialog edits whichever remark field the
				// fragment holds then.
				EditText	 remarkEdit = fragment.remarkEdit;
				UiHelper.showEditDialog(UiHelper.currentActivity, remarkEdit);
				break;
			}
			case 2:
				fragment.adjustZdwQuantity(v);
				break;
			case 3: {
				fragment.adjustXdwQuantity(v);
				break;
			}
			// Any kind outside 0 to 3 ends here.
			default :
				fragment.adjustFzdw2Quantity(v);
				break;
		}
	}
}
