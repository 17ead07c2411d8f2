/*
 * Receives the tab 0 table on the main thread and shows it through the fragment's dataAdapter. A
 * loading dialog stays up from subscription until completion.
 */
package app.orderdetail;

import app.table.Table;

import app.util.UiHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class PsbhListObserver implements Observer<Table> {
    public final PsbhSearchFragment fragment;

    public PsbhListObserver(PsbhSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(fragment.mainActivity, "正在加载", "正在加载数据请稍等......");
    }

    @Override
    public final void onNext(Table item) {
        Table value = item;
        // Re-attaching dataAdapter swaps the recycler view back from searchAdapter, which
        // PsbhSearchObserver installs for the other tabs.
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
