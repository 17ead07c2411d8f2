/*
 * Observer that drives the screen around an order load. On subscribe it shows a loading dialog on
 * owner.owner. For each loaded Dataset it pushes an AllocationDetailFragment with that Dataset as
 * its cargoList. Completion or error closes the dialog.
 */
package app.melrozo.config;

import app.table.Dataset;
import app.ui.AllocationDetailFragment;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the sales order an OrderLoader loaded on its detail page.
 */
public final class OrderCallback implements Observer<Dataset> {

    public final ShortLinkFetcher owner;

    public OrderCallback(ShortLinkFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        UiHelper.showLoading(owner.owner, "加载", "正在加载订单明细......请稍等");
    }

    @Override
    public void onNext(Dataset dataSet) {
        AllocationDetailFragment detail = new AllocationDetailFragment();
        detail.cargoList = dataSet;
        // The detail page is pushed before onComplete dismisses the dialog.
        owner.owner.pushFragment(detail, false);
    }

    @Override
    public void onError(Throwable e) {
        // The dialog must also be closed here, because an Rx stream that ends in error never calls
        // onComplete.
        UiHelper.dismissLoading();
        UiHelper.toast("加载订单失败：" + e.getMessage());
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
    }
}
