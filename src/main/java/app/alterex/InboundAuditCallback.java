package app.alterex;

import app.ui.DeferredAction;
import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Rx callback for inbound audit save.
 */
public final class InboundAuditCallback implements Observer<Object> {

    public final StockInAuditFragment fragment;

    public InboundAuditCallback(StockInAuditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The loading dialog stays up until onComplete() or the error path ends the save.
        UiHelper.showLoading(fragment.getActivity(), "入库审核", "正在保存数据...请稍等。");
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
        UiHelper.showMessageDialog(fragment.mainActivity,
                "提示", "入库审核提交成功，需要到后台【财务单据】中完成该单据的付款单。");

        // Both follow-up actions are posted to the UI thread, after the success message is shown:
        // the submit screen closes, then the bill detail closes and the audit list reloads.
        fragment.mainActivity.runOnUiThread(() -> fragment.mainActivity.popFragment(null, false));

        fragment.mainActivity.runOnUiThread(new DeferredAction(2, this));
    }

    @Override
    public void onNext(Object result) {
        // Each emitted result triggers an order refresh.
        UiHelper.notifyOrderUpdated();
    }

    @Override
    public void onError(Throwable t) {
        android.support.v4.media.c_2.r(t);
    }
}
