package app.alterex;

import androidx.appcompat.widget.m1_2;
import app.ui.DeferredAction;
import app.util.UiHelper;

/**
 * Rx callback for inbound audit save.
 */
public final class InboundAuditCallback implements e8.d {

    public final StockInAuditFragment fragment;

    public InboundAuditCallback(StockInAuditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void m(g8.b_2 d) {
        // The loading dialog stays up until b() or the error path ends the save.
        UiHelper.showLoading(fragment.r(), "入库审核", "正在保存数据...请稍等。");
    }

    @Override
    public void b() {
        UiHelper.dismissLoading();
        UiHelper.showMessageDialog(fragment.host,
                "提示", "入库审核提交成功，需要到后台【财务单据】中完成该单据的付款单。");

        // Both follow-up actions are posted to the UI thread, after the success message is shown.
        fragment.host.runOnUiThread(new m1_2(5, this));

        fragment.host.runOnUiThread(new DeferredAction(2, this));
    }

    @Override
    public void p(Object result) {
        // Each emitted result triggers an order refresh.
        UiHelper.orderRefresh();
    }

    @Override
    public void n(Throwable t) {
        android.support.v4.media.c_2.r(t);
    }
}
