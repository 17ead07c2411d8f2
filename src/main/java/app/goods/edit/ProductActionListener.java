/*
 * Routes a click by the selector fixed at construction, so one class serves several buttons. 1
 * opens the remark edit dialog, while 0, 2 and 3 call the loose-alt, piece and loose steps. Any
 * other value, negatives included, falls to onPieceAltStep.
 */
package app.goods.edit;

import android.view.View;
import android.widget.EditText;

import app.util.UiHelper;

// GoodsEditFragment 的点击委托类，按 selector 分发
public final class ProductActionListener implements View.OnClickListener {
    public final GoodsEditFragment owner;
    public final int selector;

    public ProductActionListener(GoodsEditFragment owner, int selector) {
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
                // 弹出输入对话框
                EditText remarkEdit = owner.remarkEdit;
                UiHelper.showEditDialog(UiHelper.currentActivity, remarkEdit);
                break;
            case 2:
                owner.onPieceStep(view);
                break;
            case 3:
                owner.onLooseStep(view);
                break;
            default:
                owner.onPieceAltStep(view);
                break;
        }
    }
}
