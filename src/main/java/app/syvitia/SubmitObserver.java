/*
 * Shows the progress of a stock-in submission on the main thread. It shows a loading dialog on
 * subscription; on completion it dismisses it, shows a notice that the document awaits review, and
 * returns from the form through onBackPressed. Emitted documents are ignored.
 */
package app.syvitia;

import app.stock.model.StockInDocument;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class SubmitObserver implements Observer<List<StockInDocument>> {
    public final FirstJalroRaFormFragment owner;
    public SubmitObserver(FirstJalroRaSubmitFragment jalroRaSubmitFragment) { owner=jalroRaSubmitFragment; }
    @Override public final void onError(Throwable e) {       android.support.v4.media.c_2.r(e);     }
    @Override public final void onComplete() { UiHelper.dismissLoading();
        UiHelper.showMessageDialog(owner.mainActivity, "注意", "单据已经提交成功，请到后台或者库管的入库审核模块，进行审核。");
        owner.mainActivity.runOnUiThread(new Runnable() { @Override public void run() { owner.onBackPressed(); } });
    }
    @Override public final void onSubscribe(Disposable d) {UiHelper.showLoading(owner.getActivity(), "入库单", "正在提交..."); }
    @Override public final void onNext(List<StockInDocument> o) { }
}
