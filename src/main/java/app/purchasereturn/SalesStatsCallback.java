/*
 * Receives the totals object built by SalesStatsTask and passes its dsl, zsl and xsl entries, with
 * the statistics quantity view, to helper calls. On failure it shows the error message as a toast
 * and reports it under a fixed title, prefixed with a method name.
 */
package app.purchasereturn;

import androidx.fragment.app.u0_2;

import app.sync.DataHelper;
import app.util.UiHelper;

import com.google.gson.JsonObject;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SalesStatsCallback implements Observer<Object> {
    public final PurchaseReturnFragment fragment;

    public SalesStatsCallback(PurchaseReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable subscription) {
    }

    @Override
    public void onNext(Object obj) {
        // The cast assumes a JsonObject, which is what SalesStatsTask emits through onNext.
        JsonObject form = (JsonObject) obj;

        u0_2.o(form, "dsl", fragment.binding.statisticsQuantity);

        android.support.v4.media.c_2.q(form, "zsl", fragment.binding.statisticsQuantity);

        u0_2.r(form, "xsl", fragment.binding.statisticsQuantity);
    }

    @Override
    public void onError(Throwable error) {
        UiHelper.toast(error.getMessage());

        // Reporting runs after the toast, so the user sees the message even if reporting itself
        // fails.
        DataHelper.reportError("统计销售合计错误",
                "UcJHTHStorage.tongJiXiaoShouHeJi() 错误内容："
                        + error.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
