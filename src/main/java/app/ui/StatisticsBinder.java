/*
 * Receives a JsonObject from an RxJava stream and passes it, with the keys "ddw", "zdw" and "xdw",
 * to three helper calls along with the fragment's statistics quantity view. Completion, errors and
 * subscription are ignored, so a failed query leaves the view as it was.
 */
package app.ui;

import com.ixrilor.android.control.StatisticsQuantityView;

import com.google.gson.JsonObject;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class StatisticsBinder implements Observer {
    public final StockSearchFragment fragment;

    public StatisticsBinder(StockSearchFragment stockSearchFragment) {
        this.fragment = stockSearchFragment;
    }

    @Override
    public final void onNext(Object value) {
        // The cast throws ClassCastException if the stream emits anything else, and binding must
        // already be set by onCreateView.
        JsonObject form = (JsonObject) value;
        androidx.fragment.app.u0_2.o(form, "ddw", (StatisticsQuantityView) this.fragment.binding.statisticsQuantity);
        android.support.v4.media.c_2.q(form, "zdw", (StatisticsQuantityView) this.fragment.binding.statisticsQuantity);
        androidx.fragment.app.u0_2.r(form, "xdw", (StatisticsQuantityView) this.fragment.binding.statisticsQuantity);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
