/*
 * Reacts to an observable by opening a count screen for the row it holds. A loading dialog shows
 * on subscribe, and each emitted value pushes a new StockCountScreenFragment built from that row.
 * An error instead reloads the check list.
 */
package app.stock.count;

import app.stock.model.Warehouse;
import app.sync.WarehouseQuery;
import app.table.Row;
import app.util.UiHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class DetailCallback implements Observer {
    public final StockCheckFragment fragment;
    public final Row item;

    public DetailCallback(StockCheckFragment fragment2, Row item2) {
        this.fragment = fragment2;
        this.item = item2;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "搜索", "正在加载盘点单...请稍等。");
    }

    @Override
    public final void onNext(Object o) {
        // The emitted value is ignored. The warehouse is loaded from the row's "ckid" column and
        // the count id comes from its "ID" column.
        Warehouse warehouse = WarehouseQuery.loadWarehouse(item.getUuid("ckid"));
        StockCountFragment countFragment = new StockCountScreenFragment();
        countFragment.checkInfo = warehouse;
        countFragment.checkId = item.getUuid("ID");
        fragment.mainActivity.pushFragment(countFragment, false);
    }

    @Override
    public final void onError(Throwable e) {
        android.support.v4.media.c_2.r(e);
        // After an error the list reloads without the header animation.
        fragment.loadList(false);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
