package app.stockin;

import androidx.appcompat.widget.m1_2;

import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.stock.model.StockInDocument;
import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Handles the submit result. Each document is printed with the selected copy count, and the choice
 * is saved as the new default.
 */
public final class SubmitCallback implements Observer {
    public final JalroRaSubmitFragment activity;
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(activity.requireActivity(), "入库单", "正在提交...");
    }
    public final void onError(Throwable throwable) {
        android.support.v4.media.c_2.r(throwable);
    }
    /**
     * Completion comes after onNext, so printing has already been asked for before the success
     * dialog appears.
     */
    public final void onComplete() {
        UiHelper.dismissLoading();
        UiHelper.showMessageDialog(activity.activity, "注意", "单据已经提交成功，请到后台或者库管的入库审核模块，进行审核。");
        activity.activity.runOnUiThread(new m1_2(4, this));
    }

    public final void onNext(Object obj) {
        List<StockInDocument> list = (List<StockInDocument>) obj;
        // The copy count is 0 when "none" is checked or no option is checked, otherwise 1 or 2. It
        // is saved only when it differs from the stored value.
        int i = 0;
        if (!activity.binding.printNoneButton.isChecked()) {
            if (activity.binding.printOneButton.isChecked()) {
                i = 1;
            } else if (activity.binding.printTwoButton.isChecked()) {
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
