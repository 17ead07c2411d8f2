package app.ui;

import app.disposable.Disposable;
import app.rx.Observer;
import app.table.Table;
import app.util.UiHelper;

public final class DataLoadCallback implements Observer {
    public final ProductBrandFragment owner;
    public DataLoadCallback(ProductBrandFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(Disposable disposable) {
        UiHelper.showLoading(this.owner.activity, "正在加载", "请稍等...");
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onSuccess(Object setObj) {
        Table set = (Table) setObj;
        owner.adapter.items = set.rows;
    }

    @Override
    public final void onComplete() {
        this.owner.adapter.refresh();
        UiHelper.dismissLoading();
    }
}
