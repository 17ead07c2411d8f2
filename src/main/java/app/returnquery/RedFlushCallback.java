/*
 * Observes one bill's red flush request on the main thread. Subscribing shows a loading dialog,
 * and a successful Boolean is stored in the fragment's redFlushed flag. Errors close the dialog,
 * report the bill id, device id and user id, and toast the message. Completion closes the dialog
 * and leaves the screen.
 */
package app.returnquery;

import app.main.MainActivity;

import app.melrozo.config.Globals;

import app.sync.DataHelper;

import app.util.CommonUtils;
import app.util.UiHelper;

import java.util.UUID;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class RedFlushCallback implements Observer<Object> {
    public final ReturnPrintFragment mainFragment;
    public final UUID id;

    public RedFlushCallback(ReturnPrintFragment fragment, UUID id) {
        this.mainFragment = fragment;
        this.id = id;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(
                (MainActivity) UiHelper.currentActivity,
                "提示",
                "正在红冲请稍等。");
    }

    @Override
    public final void onNext(Object o) {
        Boolean suc = (Boolean) o;
        mainFragment.redFlushed = suc;
        UiHelper.toast("红冲成功！");
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
        DataHelper.reportError(
                "红冲终端退货单出错。id=" + id.toString() + "， mobileid=" + CommonUtils.getDeviceId() + "， yhid="
                        + Globals.defaultId.toString(), e.getMessage());
        UiHelper.toast("红冲失败！" + e.getMessage());
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
        // RedFlushTask emits onComplete only after onNext, so redFlushed is already set when
        // onBackPressed hands it to popFragment.
        mainFragment.onBackPressed();
    }
}
