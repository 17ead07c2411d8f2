/*
 * Observes the submit. onSubscribe shows the loading dialog. onNext receives the submitted
 * stock-in documents, stores the chosen copy count as the new default and prints each bill.
 * onComplete hides the loading dialog, shows the audit notice and pops two screens. Because onNext
 * reads the fragment's radios through printCount, the submit screen must still exist when the
 * result arrives.
 */
package app.product.inbound;

import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.stock.model.StockInDocument;
import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

/**
 * Result of the 入库管理 submit (PrintSubmitTask): prints each bill with the chosen copy count (saved
 * as the new default), then tells the user the bills wait for audit and leaves the submit screen and
 * the editor.
 */
public final class SubmitObserver implements Observer<Object> {
    public final SubmitFragment fragment;

    public SubmitObserver(SubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(fragment.requireActivity(), "入库单", "正在提交...");
    }

    @Override
    public final void onNext(Object obj) {
        // The emitted object must be a List of StockInDocument.
        List<StockInDocument> list = (List<StockInDocument>) obj;
        int copies = fragment.printCount();
        // The count is stored as a string, the form bindViews reads back, and it is written only
        // when it differs from the stored value.
        if (!String.valueOf(copies).equals(AppConfig.getPrintCount())) {
            AppConfig.setPrintCount(String.valueOf(copies));
        }
        for (StockInDocument doc : list) {
            // Each bill is printed on its own under its own id; type 201 gets the ordinary
            // stock-in title and any other type the other-stock-in title.
            DbHelper.printDocuments(Collections.singletonList(doc), copies, doc.id, doc.typeId == 201 ? "普通入库" : "其他入库");
        }
    }

    @Override
    public final void onError(Throwable e) {
        android.support.v4.media.c_2.r(e);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
        UiHelper.showMessageDialog(fragment.mainActivity, "注意", "单据已经提交成功，请到后台或者库管的入库审核模块，进行审核。");
        // leaves the submit screen and the editor
        fragment.mainActivity.runOnUiThread(() -> {
            fragment.mainActivity.popFragment(null, false);
            fragment.mainActivity.popFragment(null, true);
        });
    }
}
