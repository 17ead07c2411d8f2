/*
 * Holds the detail fragment so that the product-pick dialog, opened after a barcode scan, has a
 * fragment to report status changes to.
 */
package app.orderdetail;

import rallavel.dialog.ProductPickFragment;

/**
 * 订单明细回调对话框事件处理器
 */
public final class DetailDialogCallback implements ProductPickFragment.StatusChangedListener {

    public final PsbhDetailFragment fragment;

    public DetailDialogCallback(PsbhDetailFragment fragment) {
        this.fragment = fragment;
    }


}
