package app.refund;

import app.sync.DataHelper;
import app.util.UiHelper;
import form.FormBuilder;

/**
 * Shows the big, middle and small unit totals computed by ProductTotalsTask in the totals bar.
 */
public final class TotalsCallback implements e8.d {
    public final InboundEditFragment fragment;
    @Override
    public void m(g8.b_2 d) {

    }
    @Override
    public void p(Object obj) {
        FormBuilder c = (FormBuilder) obj;
        fragment.binding.totalsBar.setDsl(c.get("dsl"));
        fragment.binding.totalsBar.setZsl(c.get("zsl"));
        fragment.binding.totalsBar.setXsl(c.get("xsl"));
    }
    @Override
    public void n(Throwable e) {
        UiHelper.toast(e.getMessage());
        DataHelper.logError(
                "统计销售合计错误",
                "uccgrkedit.tongJiXiaoShouHeJi() 错误内容："
                        + e.getMessage()
        );
    }
    @Override
    public void b() {

    }

    public TotalsCallback(InboundEditFragment fragment) {
        this.fragment = fragment;
    }
}
