/*
 * Main-thread observer for FullZeroTask. It shows a loading dialog and puts the grouped rows into
 * the fragment's checkAdapter. On completion it dismisses the dialog and refreshes the submit
 * summary.
 */
package app.stocktake;

import java.util.List;

import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ZeroListCallback implements Observer {
    public final StocktakeFragment fragment;

    public ZeroListCallback(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(fragment.mainActivity, "", "正在加载请稍等...");
    }

    @Override
    public final void onNext(Object o) {
        List rowList = (List) o;
        fragment.checkAdapter.setItems(rowList, false);
    }

    @Override
    public final void onError(Throwable e) {
        // The dialog is dismissed here because onComplete does not run after an error, and the
        // task's message is then shown in a dialog.
        UiHelper.dismissLoading();
        UiHelper.showMessageDialog(fragment.mainActivity, "提示", e.getMessage());
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
        fragment.loadSubmitSummary();
    }
}
