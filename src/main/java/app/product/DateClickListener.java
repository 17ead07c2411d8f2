/*
 * Routes a click on the product scrap edit page to one of the fragment's actions, chosen by the
 * kind fixed at construction. Kind 1 opens a date calendar dialog, whose DateSelectedListener
 * writes the chosen date back into the same fragment. The other kinds pass the clicked view to a
 * quantity adjuster.
 */
package app.product;

import android.view.View;

import app.dialog.DateCalendarDialogFragment;
import app.main.MainActivity;
import app.util.UiHelper;

/**
 * 商品编辑页按钮的点击监听器，按 kind 分派；kind 为 1 时弹出生产日期选择框。
 */
public final class DateClickListener implements View.OnClickListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment fragment;

	/** 分派类型 */
	public final int kind;

	public DateClickListener(ProductScrapEditFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
     }

	@Override
	public final void onClick(View v) {
		int kind= this.kind;
		ProductScrapEditFragment fragment = this.fragment;
		switch (kind) {
			case 0:
				fragment.adjustXdw2Quantity(v);
				break;
			// The dialog is shown through UiHelper.currentActivity's fragment manager, so that
			// activity must be a MainActivity at click time or the cast throws.
			case 1: {
				int initialPosition = ProductScrapEditFragment.NO_FLAG;
				DateCalendarDialogFragment  dialog = new DateCalendarDialogFragment();
				// 选择日期后的回调
				dialog.dateListener = new DateSelectedListener(fragment);
				dialog.show(((MainActivity)UiHelper.currentActivity).getSupportFragmentManager(), "selectDate");
				break;
			}
			case 2:
				fragment.adjustZdwQuantity(v);
				break;
			case 3: {
				fragment.adjustDdw2Quantity(v);
				break;
			}
			// Any kind outside 0 to 3, including negative values, ends here.
			default :
				fragment.adjustFzdw2Quantity(v);
				break;
		}
	}
}
