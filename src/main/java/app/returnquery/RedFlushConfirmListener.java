package app.returnquery;

import app.dialog.ConfirmDialog2;

import app.util.UiHelper;

import java.util.UUID;

public final class RedFlushConfirmListener implements ConfirmDialog2.ResultListener {
    public final ReturnPrintFragment fragment;

    public RedFlushConfirmListener(ReturnPrintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(boolean ok) {
        if (ok) {
            ReturnPrintFragment fragment = this.fragment;
            if (!UiHelper.isThrottled(500)) {
                final UUID billId = ReturnPrintFragment.currentBill.getUuid("id");
                RedFlushTask task = new RedFlushTask(billId);
                new n8.b_2<>(task)
                        .v(t8.a_2.b)
                        .n(f8.a_2.a())
                        .t(new RedFlushCallback(fragment, billId));
            }
        }
    }
}
