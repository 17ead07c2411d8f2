/*
 * Receives the detail table for one clicked bill and opens the detail screen for it. A loading
 * dialog appears when the subscription starts. onNext builds a JalroRaDetailFragment holding the
 * bill id and rows, then pushes it onto the main activity. The dialog is dismissed in onComplete,
 * and errors go to c_2.r.
 */
package app.purchasereturn;

import app.jalrora.BaseJalroRaDetailFragment;
import app.jalrora.JalroRaDetailFragment;
import app.table.Row;
import app.table.Table;
import app.util.UiHelper;

import java.util.UUID;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class DetailSubscriber implements Observer<Object> {
    public final ReturnSearchFragment fragment;
    public final UUID itemId;
    public final Row item;

    public DetailSubscriber(ReturnSearchFragment fragment, UUID uuid, Row item) {
        this.fragment = fragment;
        itemId = uuid;
        this.item = item;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "搜索", "正在加载单据明细...请稍等。");
    }

    @Override
    public final void onNext(Object value) {
        Table t = (Table) value;
        BaseJalroRaDetailFragment putDetailFrag = new JalroRaDetailFragment();
        putDetailFrag.title = "进货退货明细";
        putDetailFrag.billId = itemId;
        putDetailFrag.detailRows = t;

        // paramMap is static, so this replaces whatever row an earlier detail screen stored there.
        // Every detail screen sees the most recently clicked row.
        BaseJalroRaDetailFragment.paramMap = item;
        fragment.mainActivity.pushFragment(putDetailFrag, false);
    }

    @Override
    public final void onError(Throwable t) {
        android.support.v4.media.c_2.r(t);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
