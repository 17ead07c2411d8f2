/*
 * Main-thread observer for the sales-totals JSON built in the background by
 * StorageInEditFragment.refreshSalesTotals; each of the three totals is handed, with its key, to a
 * helper together with the fragment's quantity view.
 */
package app.alterex;

import androidx.fragment.app.u0_2;

import app.sync.DataHelper;
import app.util.UiHelper;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SalesTotalObserver implements Observer<Object> {
    public final StorageInEditFragment owner;

    public SalesTotalObserver(StorageInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(Object o) {
        JsonObject totals = (JsonObject) o;
        u0_2.o(totals, "dsl", this.owner.binding.quantityView);
        android.support.v4.media.c_2.q(totals, "zsl", this.owner.binding.quantityView);
        u0_2.r(totals, "xsl", this.owner.binding.quantityView);
    }

    @Override
    public final void onError(Throwable e) {
        // A failure is shown as a toast and also reported with a label naming the totals step.
        UiHelper.toast(e.getMessage());
        DataHelper.reportError("统计销售合计错误", "uccgrkedit.tongJiXiaoShouHeJi() 错误内容：" +  e.getMessage());
    }

    @Override
    public final void onComplete() {

    }
}
