/*
 * Routes a click by the selector fixed at construction: 0 calls onLooseAltStep, 2 onPieceStep and
 * 3 onBoxAltStep, and any other value calls onPieceAltStep. Selector 1 opens a date dialog for the
 * production date.
 */
package app.goods.edit;

import android.view.View;

import app.dialog.DateCalendarDialogFragment;
import app.main.MainActivity;
import app.util.UiHelper;

// GoodsEditFragment 的点击委托类，按 selector 分发
public final class ProductDialogClickListener implements View.OnClickListener {
    public final GoodsEditFragment owner;
    public final int selector;

    public ProductDialogClickListener(GoodsEditFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                owner.onLooseAltStep(view);
                break;
            case 1:
                // 弹出日期选择对话框
                GoodsEditFragment fragment = owner;
                int tempIndex = GoodsEditFragment.DEFAULT_INDEX;
                DateCalendarDialogFragment dialog = new DateCalendarDialogFragment();
                // The picked date comes back through ProduceDateListener, which stores it and
                // commits the order.
                dialog.dateListener = new ProduceDateListener(owner);
                // The current activity must be a MainActivity, or this cast throws.
                dialog.show(((MainActivity) UiHelper.currentActivity).getSupportFragmentManager(), "selectDate");
                break;
            case 2:
                owner.onPieceStep(view);
                break;
            case 3:
                owner.onBoxAltStep(view);
                break;
            default:
                owner.onPieceAltStep(view);
                break;
        }
    }
}
