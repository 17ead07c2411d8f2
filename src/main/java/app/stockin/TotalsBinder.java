/*
 * Main-thread observer for InboundTotalsCalculator's totals: each of the dsl, zsl and xsl counts
 * is passed to a helper call together with the fragment's quantity view, and a failed computation
 * is toasted and reported.
 */
package app.stockin;

import androidx.fragment.app.u0_2;

import app.sync.DataHelper;
import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.google.gson.JsonObject;

public final class TotalsBinder implements Observer {
    public final PurchaseInboundEditFragment fragment;
    @Override
    public final void onError(Throwable paramThrowable) {
        // Only the throwable's message is shown and reported; onComplete and onSubscribe do
        // nothing, so no loading state is tied to this pipeline.
        UiHelper.toast(paramThrowable.getMessage());
        DataHelper.reportError("\u7edf\u8ba1\u9500\u552e\u5408\u8ba1\u9519\u8bef", "uccgrkedit.tongJiXiaoShouHeJi() \u9519\u8bef\u5185\u5bb9\uff1a" + paramThrowable.getMessage());
    }
    @Override
    public final void onComplete() {

    }
    @Override
    public final void onSubscribe(Disposable d) {
    }
    @Override
    public final void onNext(Object obj) {
        JsonObject form = (JsonObject) obj;
        u0_2.o(form, "dsl", fragment.binding.quantityView);
        android.support.v4.media.c_2.q(form, "zsl", fragment.binding.quantityView);
        u0_2.r(form, "xsl", fragment.binding.quantityView);
    }
    public TotalsBinder(PurchaseInboundEditFragment fragment) {
        this.fragment = fragment;
    }
}
