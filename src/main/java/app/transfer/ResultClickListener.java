/*
 * Another per-button click router for the transfer-detail page. The kind chosen at construction
 * picks which step handler of TransferEditFragment receives the click, or opens the remark edit
 * dialog.
 */
package app.transfer;

import android.view.View;

import app.util.UiHelper;

/**
 * 调拨明细编辑页的按钮：0 浮动区小单位增减，1 编辑备注，2 编辑区中单位增减，3 编辑区小单位增减，
 * 其余浮动区中单位增减。
 */
public final class ResultClickListener implements View.OnClickListener {
    public final TransferEditFragment owner;
    public final int kind;

    public ResultClickListener(TransferEditFragment owner, int kind) {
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
                UiHelper.showEditDialog(UiHelper.currentActivity, owner.remarkEdit);
                break;
            case 2:
                owner.onZdwStepClick(view);
                break;
            case 3:
                owner.onXdwStepClick(view);
                break;
            // Any kind not listed goes to the floating-area middle-unit handler, the same one
            // ButtonClickListener's default uses.
            default:
                owner.onZdw2StepClick(view);
                break;
        }
    }
}
