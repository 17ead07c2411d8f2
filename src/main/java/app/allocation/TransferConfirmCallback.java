/*
 * Handles the user's answer in the submit confirmation dialog. On confirm it starts an upload
 * stream with TransferUploader as its source, run on the io scheduler. Its results are observed on
 * the Android main thread by TransferSubmitObserver.
 */
package app.allocation;

import app.dialog.ConfirmDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// 确认对话框的回调
public final class TransferConfirmCallback implements ConfirmDialog.ConfirmListener {
    public final TransferSubmitFragment owner;

    @Override
    public final void onConfirm(boolean confirm) {
        // The submit counter is reset on either answer, before the confirm check.
        owner.submitCount = 0;

        // 用户选择确定
        if (confirm) {
            // 提交给服务器
            Observable.create(new TransferUploader(owner))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TransferSubmitObserver(owner));
        }
    }

    public TransferConfirmCallback(final TransferSubmitFragment owner) {
        this.owner = owner;
    }
}
