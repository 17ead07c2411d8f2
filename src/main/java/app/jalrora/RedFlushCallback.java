/*
 * Handles the red-flush result on the main thread. On success it sets redFlushed, shows a toast,
 * then leaves the screen so that popFragment receives the flag. On failure it reports the bill,
 * device and user ids with the error and shows the server message.
 */
package app.jalrora;

import app.main.MainActivity;
import app.sync.DataHelper;
import app.util.CommonUtils;
import app.util.UiHelper;
import app.melrozo.config.Globals;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public final class RedFlushCallback implements Observer<Object> {
    public final BaseJalroRaDetailFragment fragment;
    public final UUID billId;

    public RedFlushCallback(BaseJalroRaDetailFragment self, UUID id) {
        fragment = self;
        billId = id;
    }

    @Override
    public void onSubscribe(Disposable d) {
        UiHelper.showLoading((MainActivity) UiHelper.currentActivity, "提示", "正在红冲请稍等。");
    }

    @Override
    public void onNext(Object o) {
        Boolean flushed = (Boolean) o;
        // Must be set before onComplete calls onBackPressed, which passes redFlushed to
        // popFragment.
        fragment.redFlushed = flushed;
        UiHelper.toast("红冲成功！");
    }

    @Override
    public void onError(Throwable error) {
        UiHelper.dismissLoading();
        String logMessage = "红冲入库单出错。id=" + billId.toString() +
                "， mobileid=" + CommonUtils.getDeviceId() +
                "， yhid=" + Globals.defaultId.toString();
        DataHelper.reportError(logMessage, error.getMessage());
        UiHelper.toast("红冲失败！" + error.getMessage());
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
        fragment.onBackPressed();
    }
}
