/*
 * Receives StocktakeSummaryTask's totals as a JsonObject and writes the three unit totals into the
 * statistics bar through static helpers. Errors appear as a toast of their message, and completion
 * does nothing.
 */
package app.stocktake;

import com.google.gson.JsonObject;

import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows StocktakeSummaryTask's totals of the counted rows (dsl big, xsl middle, zsl small units)
 * in the count entry's statistics bar.
 */
public final class StatisticsCallback implements Observer<Object> {
    public final StocktakeFragment fragment;

    public StatisticsCallback(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object value) {
        // The cast requires the emitted value to be a JsonObject; any other type throws
        // ClassCastException here.
        JsonObject totals = (JsonObject) value;
        // All three totals are written to the same statisticsQuantity view, each read under its
        // own key.
        androidx.fragment.app.u0_2.o(totals, "dsl", fragment.binding.statisticsQuantity);
        android.support.v4.media.c_2.q(totals, "xsl", fragment.binding.statisticsQuantity);
        androidx.fragment.app.u0_2.r(totals, "zsl", fragment.binding.statisticsQuantity);
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.toast(e.getMessage());
    }

    @Override
    public final void onComplete() {
    }
}
