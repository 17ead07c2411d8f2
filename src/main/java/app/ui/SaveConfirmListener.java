/*
 * Answers the unsaved-changes dialog of OrderDetailFragment: choosing save submits the order
 * changes, and any other answer pops the fragment through its main activity without saving.
 */
package app.ui;

import app.dialog.ConfirmDialog;
import app.ui.item.OrderDetailEditItem;

public final class SaveConfirmListener implements ConfirmDialog.ConfirmListener, OrderDetailEditItem.Listener {
    public final OrderDetailFragment orderFragment;

    public SaveConfirmListener(OrderDetailFragment fragment) {
        orderFragment = fragment;
    }

    @Override
    public final void onConfirm(boolean save) {
        OrderDetailFragment fragment = this.orderFragment;
        if (save) {
            fragment.submitOrderChanges();
        } else {
            fragment.mainActivity.popFragment(null, false);
        }
    }
}
