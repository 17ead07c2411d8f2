package app.alterex;

import app.dialog.ConfirmDialog;

/**
 * Opens the audit edit screen once the user confirms submitting with uncounted rows.
 */
public final class ConfirmClickHandler implements ConfirmDialog.ConfirmListener {
    public final StockInDetailFragment fragment;

    public ConfirmClickHandler(JalroRaAuditDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(boolean confirm) {
        // Only a positive answer opens the edit screen; dismissing or cancelling the dialog leaves
        // the user on the detail list.
        if (confirm) {
            fragment.openAuditEdit();
        }
    }
}
