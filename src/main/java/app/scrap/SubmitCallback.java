/*
 * Observes SubmitTask. It shows a progress dialog while the bill is sent. On completion it
 * confirms success with a toast and calls popFragment twice on the main activity, the second time
 * with true.
 */
package app.scrap;

import android.support.v4.media.c_2;

import app.melrozo.config.SalesOrder;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//提交回调消息
public final class SubmitCallback implements Observer {
    public final ScrapSubmitFragment host;

    public SubmitCallback(ScrapSubmitFragment host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable d) {
        UiHelper. showLoading(host.getActivity(), "商品报废", "正在提交...请稍等。");
    }

    @Override
    public void onError(Throwable e) {
        // onComplete is not delivered after an error, so neither the success toast nor the pops
        // happen on failure.
        c_2.r(e);
    }

    @Override
    public void onNext(Object item) {
        SalesOrder order = (SalesOrder)item;
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
        //显示提示
        UiHelper.toastOnUiThread(host.getActivity(), "商品报废提交成功。");
        //不判断，直接返回。
        host. mainActivity.popFragment(null, false);
        host. mainActivity.popFragment(null, true);
    }
}
