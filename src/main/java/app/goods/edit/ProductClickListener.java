/*
 * Routes a click by the selector fixed at construction. Selectors 0 and 2 both call onBoxStep, 1
 * pops the fragment through the main activity and 3 calls onLooseStep. Every other value,
 * negatives included, calls onBoxAltStep.
 */
package app.goods.edit;

import android.view.View;

import app.base.BaseFragment;

// GoodsEditFragment 的点击委托类，按 selector 分发
public final class ProductClickListener implements View.OnClickListener {
    public final GoodsEditFragment owner;
    public final int selector;

    public ProductClickListener(GoodsEditFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                owner.onBoxStep(view);
                break;
            case 1:
                // 返回上一页
                BaseFragment fragment = owner;
                int defaultIndex = GoodsEditFragment.DEFAULT_INDEX;
                fragment.mainActivity.popFragment(null, false);
                break;
            case 2:
                owner.onBoxStep(view);
                break;
            case 3:
                owner.onLooseStep(view);
                break;
            default:
                owner.onBoxAltStep(view);
                break;
        }
    }
}
