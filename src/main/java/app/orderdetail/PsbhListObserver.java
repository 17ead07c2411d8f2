package app.orderdetail;

import app.app.disposables.Disposable;
import app.app.rx.Observer;
import app.table.Table;

import app.util.UiHelper;

/**
 * Fills the tab-0 list from a loaded table.
 */
public final class PsbhListObserver implements Observer {
    public final PsbhSearchFragment fragment;

    public PsbhListObserver(PsbhSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(fragment.activity, "正在加载", "正在加载数据请稍等......");
    }

    @Override
    public final void onNext(Object item) {
        Table value = (Table) item;
        // The adapter is set again after the data so the list shows this adapter even if another
        // tab used the view before.
        fragment.dataAdapter.setDataSource(value, false);
        fragment.recyclerView.setAdapter(fragment.dataAdapter);
    }

    @Override
    public final void onError(Throwable e) {
        android.support.v4.media.c_2.r(e);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
