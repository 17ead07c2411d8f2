/*
 * Observer for a purchase order lookup. It shows a loading dialog when subscribed, and for each
 * emitted Row it opens a StockInFragment seeded with the creator as keyword, the row id as billId,
 * the supplier id and name wrapped in a Customer, and the remark. The dialog is dismissed in
 * onComplete.
 */
package app.stockin;

import app.stock.model.Customer;
import app.table.Row;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class OrderInfoCallback implements Observer<Object> {
    public final PurchaseOrderFragment owner;

    public OrderInfoCallback(PurchaseOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "加载", "正在加载...请稍等。");
    }

    @Override
    public void onNext(Object data) {
        // Emitted values must be Rows, or this cast throws.
        Row row = (Row) data;
        StockInFragment fragment = new StockInFragment();
        //  采购入库
        fragment.keyword = row.getString("CJR");
        fragment.billId = row.getUuid("id");

        Customer warehouse = new Customer();
        warehouse.id = row.getUuid("gysid");//供应商
        warehouse.name = row.getString("khmc");//供应商
        fragment.warehouse = warehouse;
        fragment.remark = row.getString("bz");
        owner.mainActivity.pushFragment(fragment, false);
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
