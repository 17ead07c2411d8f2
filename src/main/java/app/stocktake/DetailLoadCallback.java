/*
 * Main-thread observer for loading stocktake details. It shows a loading dialog on subscribe and
 * hands the emitted Table to the fragment's adapter. It then starts SummaryTask on the io
 * scheduler so CountSummaryCallback receives totals for the new data, and it dismisses the dialog
 * in onComplete.
 */
package app.stocktake;

import app.table.Table;
import app.util.UiHelper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class DetailLoadCallback implements Observer {
    public final OrderDetailBaseFragment fragment;

    public DetailLoadCallback(OrderDetailBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "加载",
                "正在加载盘点明细...请稍等。");
    }

    @Override
    public final void onNext(Object o) {
        Table data = (Table) o;
        fragment.adapter.setDataSource(data, false);
        // SummaryTask reads fragment.dataTable, which the loading task sets before emitting, not
        // the table passed to this method.
        Observable.create(new SummaryTask(fragment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountSummaryCallback(fragment));
    }

    @Override
    public final void onError(Throwable e) {
        android.support.v4.media.c_2.r(e);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
