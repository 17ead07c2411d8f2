/*
 * Starts a red flush once the user confirms the dialog. A RedFlushTask for the current bill runs
 * on the io scheduler and reports to a RedFlushCallback on the main thread.
 */
package app.returnquery;

import app.dialog.ConfirmDialog;

import app.util.UiHelper;

import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RedFlushConfirmListener implements ConfirmDialog.ConfirmListener {
    public final ReturnPrintFragment fragment;

    public RedFlushConfirmListener(ReturnPrintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(boolean ok) {
        if (ok) {
            ReturnPrintFragment fragment = this.fragment;
            // When UiHelper.isThrottled(500) reports true nothing is sent, which keeps quick
            // repeated taps from starting a second request.
            if (!UiHelper.isThrottled(500)) {
                // The id comes from the static currentBill set in openBillDetail, so it is the
                // last bill opened.
                final UUID billId = ReturnPrintFragment.currentBill.getUuid("id");
                RedFlushTask task = new RedFlushTask(billId);
                Observable.create(task)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RedFlushCallback(fragment, billId));
            }
        }
    }
}
