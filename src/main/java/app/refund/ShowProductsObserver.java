/*
 * Shows the products found for a lookup in a pick dialog, with a loading indicator up while the
 * search runs. The indicator appears on subscribe and is dismissed on completion. With a source
 * like BarcodeLookup, which calls onNext before onComplete, the dialog opens before the indicator
 * closes.
 */
package app.refund;

import app.product.dialog.ProductPickDialog;
import app.table.Row;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.List;

public final class ShowProductsObserver implements Observer<List<Row>> {
    public final ReturnAuditDetailFragment fragment;

    public ShowProductsObserver(ReturnAuditDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "查找商品", "正在查找商品，请稍等...");
    }

    @Override
    public final void onError(Throwable e) {
        android.support.v4.media.c_2.r(e);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onNext(List<Row> rows) {
        ReturnAuditDetailFragment owner = fragment;
        ProductPickDialog dialog = new ProductPickDialog();
        dialog.rows = rows;
        // The pick result goes to a DetailCallback built on the same fragment.
        dialog.listener = new DetailCallback(owner);
        dialog.show(owner.getParentFragmentManager(), "fragment");
    }
}
