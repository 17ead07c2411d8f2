/*
 * Opens the fragment's submit page when the confirm dialog reports a positive answer; a negative
 * answer does nothing.
 */
package app.refund;

import app.dialog.ConfirmDialog;

public final class ConfirmSubmitListener implements ConfirmDialog.ConfirmListener {
    public final ReturnAuditDetailFragment fragment;

    public ConfirmSubmitListener(ThshDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        if(confirmed) {
            fragment.openSubmitPage();
        }
    }
}
