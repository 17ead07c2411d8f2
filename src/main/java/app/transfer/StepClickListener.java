/*
 * A third per-button click router for the transfer-detail page. Its kind picks a step handler of
 * TransferEditFragment or, for kind 1, pops the page.
 */
package app.transfer;

import android.view.View;

/**
 * 调拨明细编辑页的按钮：0 浮动区小单位增减，1 返回，2 编辑区大单位增减，3 编辑区小单位增减，
 * 其余浮动区大单位增减。
 */
public final class StepClickListener implements View.OnClickListener {
    public final TransferEditFragment owner;
    public final int kind;

    public StepClickListener(TransferEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                owner.onXdw2StepClick(view);
                break;
            case 1:
                // 修改已随输入保存到明细行，返回即可
                owner.mainActivity.popFragment(null, false);
                break;
            case 2:
                owner.onDdwStepClick(view);
                break;
            case 3:
                owner.onXdwStepClick(view);
                break;
            // Every kind not listed, including negative ones, goes to the floating-area big-unit
            // handler.
            default:
                owner.onDdw2StepClick(view);
                break;
        }
    }
}
