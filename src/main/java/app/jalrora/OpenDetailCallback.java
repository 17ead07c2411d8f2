/*
 * Receives a bill's detail rows on the main thread and opens the detail screen with them, together
 * with the chosen title, the bill id and the tapped list row as the shared header.
 */
package app.jalrora;

import app.table.Row;
import app.table.Table;
import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public final class OpenDetailCallback implements Observer<Object> {
    public final JalroRaListFragment owner;
    public final String title;
    public final UUID billId;
    public final Row billParams;

    public OpenDetailCallback(JalroRaListFragment self, String s, UUID o, Row row) {
        owner = self;
        title = s;
        billId = o;
        billParams = row;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "搜索", "正在加载单据明细...请稍等。");
    }

    @Override
    public void onNext(Object o) {
        Table detailRows = (Table) o;
        // 只有加载明细成功之后才能显示界面。
        BaseJalroRaDetailFragment fragment = new JalroRaDetailFragment();
        // These are set before pushing because the detail fragment reads them in onViewChanged;
        // paramMap is static and is replaced for every bill opened.
        fragment.vendorName = title;
        fragment.billId = billId;
        fragment.detailRows = detailRows;
        BaseJalroRaDetailFragment.paramMap = billParams;

        JalroRaListFragment self = owner;
        self.mainActivity.pushFragment(fragment, false);
    }

    @Override
    public void onError(Throwable throwable) {
        android.support.v4.media.c_2.r(throwable);
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
    }
}
