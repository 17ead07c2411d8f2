/*
 * Receives the totals built by SalesSummaryTask on the main thread and passes its "dsl", "zsl" and
 * "xsl" values, with the main fragment's statisticsView, to helper calls. A failure shows the
 * message and is reported through DataHelper; the other callbacks do nothing.
 */
package app.syvitia;

import androidx.fragment.app.u0_2;

import app.sync.DataHelper;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.google.gson.JsonObject;

public final class SalesSummaryObserver implements Observer<JsonObject> {
    public final FirstJalroRaMainFragment fragment;

    public SalesSummaryObserver(FirstJalroRaMainFragment jalroRaMainFragment) { fragment = jalroRaMainFragment; }
    @Override public final void onNext(JsonObject builder) {
        u0_2.o(builder,"dsl", fragment.binding.statisticsView);
        android.support.v4.media.c_2.q(builder,"zsl", fragment.binding.statisticsView);
        u0_2.r(builder,"xsl", fragment.binding.statisticsView);
    }
    @Override public final void onSubscribe(Disposable d) { }
    @Override public final void onError(Throwable e) {
        UiHelper.toast(e.getMessage());
        DataHelper.reportError("统计销售合计错误", "putongruku.ucproductputstorage.tongJiXiaoShouHeJi() 错误内容：" + e.getMessage());
    }
    @Override public final void onComplete() { }
}
