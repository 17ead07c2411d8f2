package app.ui;

import java.util.ArrayList;

import app.table.Row;
import app.table.Table;
import app.util.UiHelper;
import jsonform.FormBuilder;
import rxandroid.AndroidSchedulers;
import rxcore.ObservableOnSubscribe;
import rxcore.Observer;
import rxdisposables.Disposable;
import rxoperators.ObservableCreate;
import rxschedulers.IoScheduler;

public final class StockDataLoader implements Observer, ObservableOnSubscribe {
    public final StockSearchFragment owner;

    @Override
    public void onSubscribe(Disposable d) {
        UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载,请稍等...");
    }

    @Override
    public void subscribe(ObservableCreate.CreateEmitter emitter) {
        int dzs = 0;
        int zzs = 0;
        int xzs = 0;

        for (Row row : (ArrayList<Row>) this.owner.viewModel.rows) {
            int thisD = 0;
            int thisZ = 0;
            int thisX = 0;
            int bigRate = row.getInt("zlhsbl");
            int midRate = row.getInt("zjhsbl");
            int stock = row.getInt("kcsl");
            if (bigRate == 1) {
                xzs += stock;
            } else {
                thisD = stock / bigRate;
                if (midRate != 0) {
                    thisZ = android.support.v4.media.c_2.b(thisD, bigRate, stock, midRate);
                }
                thisX = stock - bigRate * thisD - midRate * thisZ;
            }

            dzs += thisD;
            zzs += thisZ;
            xzs += thisX;
        }

        FormBuilder vms = new FormBuilder();
        vms.putNumber("ddw", dzs);
        vms.putNumber("zdw", zzs);
        vms.putNumber("xdw", xzs);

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
        new ObservableCreate<>(loader).subscribeOn(IoScheduler.DEFAULT).observeOn(AndroidSchedulers.mainThread()).subscribe(new StatisticsBinder(fragment));
        this.owner.presenter.setData(this.owner.viewModel, false);
    }

    public StockDataLoader(StockSearchFragment fragment) {
        this.owner = fragment;
    }
}
