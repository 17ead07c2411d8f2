/*
 * Receives the unit totals emitted by SalesTotalEmitter and passes each of the "dsl", "zsl" and
 * "xsl" entries to helpers, together with the statistics quantity view. A failure shows the
 * exception message as a toast and reports it through DataHelper.
 */
package app.allocation;

import androidx.fragment.app.u0_2;
import app.sync.DataHelper;
import app.util.UiHelper;
import com.google.gson.JsonObject;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

// 将统计出的大中小数量显示到单位输入框上
public final class SalesTotalObserver implements Observer<JsonObject> {
    public final TransferEditFragment owner;

    @Override
    public final void onSubscribe(Disposable disposable) {
        // 订阅时进入
    }

    @Override
    public final void onNext(JsonObject o) {
        // 成功时进入
        JsonObject form = o;
        // The three keys read here must match those written into the form by SalesTotalEmitter.
        u0_2.o(form, "dsl", owner.binding.statisticsQuantity);
        android.support.v4.media.c_2.q(form, "zsl", owner.binding.statisticsQuantity);
        u0_2.r(form, "xsl", owner.binding.statisticsQuantity);
    }

    @Override
    public final void onError(Throwable throwable) {
        // 失败时进入
        UiHelper.toast(throwable.getMessage());
        // The report carries a fixed title and names the source routine, so the logged error can
        // be traced back to this summary.
        DataHelper.reportError("统计销售合计错误",
                "uccgrkedit.tongJiXiaoShouHeJi() 错误内容：" + throwable.getMessage());
    }

    @Override
    public final void onComplete() {
    }

    public SalesTotalObserver(final TransferEditFragment owner) {
        this.owner = owner;
    }
}
