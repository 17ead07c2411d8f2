/*
 * Receives the JsonObject that SummaryTask emits and writes its dsl, zsl and xsl strings to the
 * big, middle and small values of the editor's quantity view. An error is shown as a toast and
 * reported with a fixed label. Subscribe and complete do nothing.
 */
package app.product.inbound;

import app.sync.DataHelper;
import app.util.UiHelper;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Shows the big / middle / small totals of SummaryTask in the stock-in editor's totals bar. */
public final class SummaryObserver implements Observer<Object> {
    public final ProductInboundEditFragment fragment;

    public SummaryObserver(ProductInboundEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object obj) {
        // All three keys must be present; SummaryTask always adds them as strings.
        JsonObject totals = (JsonObject) obj;
        fragment.binding.quantityView.setBigValue(totals.get("dsl").getAsString());
        fragment.binding.quantityView.setMiddleValue(totals.get("zsl").getAsString());
        fragment.binding.quantityView.setSmallValue(totals.get("xsl").getAsString());
    }

    @Override
    public final void onError(Throwable e) {
        // The same message is both shown to the user and sent with the error report.
        UiHelper.toast(e.getMessage());
        DataHelper.reportError("统计销售合计错误", "putongruku.tongJiXiaoShouHeJi() 错误内容：" + e.getMessage());
    }

    @Override
    public final void onComplete() {
    }
}
