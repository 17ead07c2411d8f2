/*
 * Loads and totals stock search results with RxJava. As an Observer it shows a loading dialog on
 * subscribe, stores each received Table as the fragment's viewModel, hands it to the presenter and
 * starts a second pass. As an ObservableOnSubscribe it totals the viewModel's rows into three unit
 * counts and emits them as a JsonObject to a StatisticsBinder. The dialog is dismissed on
 * completion or on error.
 */
package app.ui;

import java.util.ArrayList;

import app.table.Row;
import app.table.Table;
import app.util.UiHelper;
import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public final class StockDataLoader implements Observer, ObservableOnSubscribe {
    public final StockSearchFragment owner;

    @Override
    public void onSubscribe(Disposable d) {
        UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载,请稍等...");
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        int dzs = 0;
        int zzs = 0;
        int xzs = 0;

        // Rows are read from viewModel, so this pass runs only after onNext has stored the table.
        for (Row row : (ArrayList<Row>) this.owner.viewModel.rows) {
            // A product's group row (type 1) holds the total of its warehouse rows.
            if (row.getInt("type") == 1) continue;
            int thisD = 0;
            int thisZ = 0;
            int thisX = 0;
            // kcsl is split into whole multiples of zlhsbl (thisD), then thisZ, then a remainder
            // thisX; kcsl 25 with zlhsbl 12 and zjhsbl 0 gives thisD 2, thisZ 0 and thisX 1.
            int bigRate = row.getInt("zlhsbl");
            int midRate = row.getInt("zjhsbl");
            int stock = row.getInt("kcsl");
            // A zlhsbl of 0 or 1 adds the whole kcsl to xzs, which also keeps 0 out of the
            // division below.
            if (bigRate == 1 || bigRate == 0) {
                xzs += stock;
            } else {
                thisD = stock / bigRate;
                // thisZ stays 0 when zjhsbl is 0.
                if (midRate != 0) {
                    thisZ = android.support.v4.media.c_2.b(thisD, bigRate, stock, midRate);
                }
                thisX = stock - bigRate * thisD - midRate * thisZ;
            }

            dzs += thisD;
            zzs += thisZ;
            xzs += thisX;
        }

        JsonObject vms = new JsonObject();
        vms.addProperty("ddw", dzs);
        vms.addProperty("zdw", zzs);
        vms.addProperty("xdw", xzs);

        // Exactly one object is emitted, followed by completion.
        emitter.onNext(vms);
        emitter.onComplete();
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
    }

    @Override
    public void onError(Throwable error) {
        UiHelper.dismissLoading();
    }

    @Override
    public void onNext(Object value) {
        Table table = (Table) value;
        StockSearchFragment fragment = this.owner;
        fragment.viewModel = table;
        StockDataLoader loader = new StockDataLoader(fragment);
        // The totals are computed on the io scheduler and delivered to StatisticsBinder on the
        // main thread.
        Observable.create(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StatisticsBinder(fragment));
        // The presenter gets the table at once, without waiting for the totals.
        this.owner.presenter.setDataSource(this.owner.viewModel, false);
    }

    public StockDataLoader(StockSearchFragment fragment) {
        this.owner = fragment;
    }
}
