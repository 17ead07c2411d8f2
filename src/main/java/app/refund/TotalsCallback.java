/*
 * Main-thread observer for ProductTotalsTask: it copies the dsl, zsl and xsl strings into the big,
 * middle and small values of the quantity view, and on failure shows a toast and reports the error
 * message.
 */
package app.refund;

import app.sync.DataHelper;
import app.util.UiHelper;
import com.google.gson.JsonObject;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class TotalsCallback implements Observer<Object> {
    public final InboundEditFragment fragment;
    @Override
    public void onSubscribe(Disposable d) {

    }
    @Override
    public void onNext(Object obj) {
        JsonObject c = (JsonObject) obj;
        fragment.binding.quantityView.setBigValue(c.get("dsl").getAsString());
        fragment.binding.quantityView.setMiddleValue(c.get("zsl").getAsString());
        fragment.binding.quantityView.setSmallValue(c.get("xsl").getAsString());
    }
    @Override
    public void onError(Throwable e) {
        // Any exception thrown inside ProductTotalsTask.subscribe before it completes is delivered
        // here on the main thread.
        UiHelper.toast(e.getMessage());
        DataHelper.reportError(
                "统计销售合计错误",
                "uccgrkedit.tongJiXiaoShouHeJi() 错误内容："
                        + e.getMessage()
        );
    }
    @Override
    public void onComplete() {

    }

    public TotalsCallback(InboundEditFragment fragment) {
        this.fragment = fragment;
    }
}
