/*
 * Observes an order-detail load for the search fragment. It shows a loading dialog on subscribe
 * and passes each emitted table as pendingData to a new PsbhListFragment pushed onto the activity.
 * Completion or error dismisses the dialog, and an error also toasts its message.
 */
package app.orderdetail;

import app.table.Table;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class DetailNavCallback implements Observer<Table> {
    public final PsbhSearchFragment host;

    public DetailNavCallback(PsbhSearchFragment host) {
        this.host = host;
    }

    @Override
    public final void onNext(Table t) {
        // 显示详细订单
        PsbhListFragment fragment = new PsbhListFragment();
        fragment.barcode = "XS_CKZB";
        fragment.title = "配送备货明细";
        // The list fragment reads pendingData when its views are bound, so it must be set before
        // the push.
        fragment.pendingData = t;
        host.mainActivity.pushFragment(fragment, false);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(host.mainActivity, "加载", "正在加载订单明细......请稍等");
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
        UiHelper.toast("加载失败：" + e.getMessage());
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
