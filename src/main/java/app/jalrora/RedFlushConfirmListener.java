/*
 * Starts the red flush once the user confirms; a cancel does nothing, and
 * UiHelper.isThrottled(500) can drop repeated taps. The request runs off the main thread, and its
 * result goes to RedFlushCallback.
 */
package app.jalrora;

import app.dialog.ConfirmDialog;
import app.util.UiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public final class RedFlushConfirmListener implements ConfirmDialog.ConfirmListener {
    public final BaseJalroRaDetailFragment fragment;

    public RedFlushConfirmListener(BaseJalroRaDetailFragment self) {
        fragment = self;
    }

    @Override
    public void onConfirm(boolean okOrCancel) {
        if (okOrCancel) {
            BaseJalroRaDetailFragment self = fragment;
            // 防止重复发起请求。
            if (UiHelper.isThrottled(500))
                return;
            // The id comes from the static header row, so it belongs to the bill of the most
            // recently opened detail screen.
            UUID billId = BaseJalroRaDetailFragment.paramMap.getUuid("id");
            RedFlushTask task = new RedFlushTask(billId);
            Observable.create(task).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RedFlushCallback(self, billId));
        }
    }
}
