/*
 * Observer for the stock-in submission: it shows a progress dialog on subscribe, prints the
 * submitted documents with the print count chosen by the radio buttons, and on completion confirms
 * success and pops back two screens.
 */
package app.stockin;



import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.stock.model.StockInDocument;
import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class SubmitCallback implements Observer {
    public final JalroRaSubmitFragment activity;
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(activity.requireActivity(), "入库单", "正在提交...");
    }
    public final void onError(Throwable throwable) {
        android.support.v4.media.c_2.r(throwable);
    }
    public final void onComplete() {
        // The loading dialog is dismissed only here, after printing in onNext has run.
        UiHelper.dismissLoading();
        UiHelper.showMessageDialog(activity.mainActivity, "注意", "单据已经提交成功，请到后台或者库管的入库审核模块，进行审核。");
        // leaves the submit screen and the order detail: back to the purchase order list, reloaded
        activity.mainActivity.runOnUiThread(() -> {
            activity.mainActivity.popFragment(null, false);
            activity.mainActivity.popFragment(null, true);
        });
    }

    public final void onNext(Object obj) {
        List<StockInDocument> list = (List<StockInDocument>) obj;
        // The print count comes from the radio group: all gives 0, new 1, used 2, and no checked
        // button also 0. The setting is saved only when it differs from the stored value.
        int i = 0;
        if (!activity.binding.allRadio.isChecked()) {
            if (activity.binding.newRadio.isChecked()) {
                i = 1;
            } else if (activity.binding.usedRadio.isChecked()) {
                i = 2;
            }
        }
        if (!String.valueOf(i).equals(AppConfig.getPrintCount())) {
            AppConfig.setPrintCount(String.valueOf(i));
        }
        DbHelper.printDocuments(list, i, activity.sessionId, "采购入库");
    }

    public SubmitCallback(JalroRaSubmitFragment submitFragment) {
        this.activity = submitFragment;
    }
}
