/*
 * Confirm-dialog listener that calls onConfirmClicked on the setup fragment it was built with, but
 * only when the user confirms; a refusal does nothing.
 */
package app.ui;

import app.dialog.ConfirmDialog;

public final class ConfirmCallback implements ConfirmDialog.ConfirmListener {
    public final PrinterSetupFragment owner;

    /**
     * The FirstConfigFragment is kept in a PrinterSetupFragment field, so it must be that type or
     * a subclass.
     */
    public ConfirmCallback(FirstConfigFragment frag) {
        this.owner = frag;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        if (confirmed) {
            PrinterSetupFragment fragment = this.owner;
            PrinterScanListener printerScanListener = PrinterSetupFragment.scanListener;
            fragment.onConfirmClicked();
        }

    }
}
