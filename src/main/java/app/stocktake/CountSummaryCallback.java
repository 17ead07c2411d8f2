/*
 * Receives the JsonObject built by SummaryTask on the main thread and passes its dsl, zsl and xsl
 * values, together with the fragment's input edit, to helper calls. Errors are shown as a toast
 * and reported through DataHelper.reportError.
 */
package app.stocktake;

import app.sync.DataHelper;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.google.gson.JsonObject;

public final class CountSummaryCallback implements Observer {
    public final OrderDetailBaseFragment fragment;

    public CountSummaryCallback(OrderDetailBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {

    }

    @Override
    public final void onNext(Object o) {
        JsonObject formBuilder = (JsonObject) o;
        androidx.fragment.app.u0_2.o(formBuilder, "dsl", fragment.binding.inputEdit);
        android.support.v4.media.c_2.q(formBuilder, "zsl", fragment.binding.inputEdit);
        androidx.fragment.app.u0_2.r(formBuilder, "xsl", fragment.binding.inputEdit);
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.toast(e.getMessage());
        // The report carries a fixed context text with the exception message appended, separate
        // from the toast.
        DataHelper.reportError("统计销售合计错误", "uckcpddetail.countBottomNum() 错误内容：" + e.getMessage());
    }

    @Override
    public final void onComplete() {

    }
}
