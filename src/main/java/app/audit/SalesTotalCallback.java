/*
 * Takes the three quantity totals built by SalesTotalLoader on the main thread and writes them to
 * the fragment's summary bar; a failure is shown as a toast and reported through DataHelper.
 */
package app.audit;

import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import app.util.UiHelper;

import app.sync.DataHelper;

public final class SalesTotalCallback implements Observer<JsonObject> {
    public final StockInEditFragment fragment;

    public SalesTotalCallback(StockInEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void onError(Throwable throwable) {
        UiHelper.toast(throwable.getMessage());
        DataHelper.reportError("统计销售合计错误", "uccgrkedit.tongJiXiaoShouHeJi() 错误内容：" + throwable.getMessage());
    }

    public final void onComplete() {
    }

    public final void onNext(JsonObject formBuilder) {
        // The keys dsl, zsl and xsl must match those added by SalesTotalLoader; they fill the big,
        // middle and small values of the summary bar in that order.
        fragment.binding.summaryBar.setBigValue(formBuilder.get("dsl").getAsString());
        fragment.binding.summaryBar.setMiddleValue(formBuilder.get("zsl").getAsString());
        fragment.binding.summaryBar.setSmallValue(formBuilder.get("xsl").getAsString());
    }

    public final void onSubscribe(Disposable disposable) {
    }

}
