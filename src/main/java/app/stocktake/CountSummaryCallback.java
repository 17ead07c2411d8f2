package app.stocktake;

import app.sync.DataHelper;
import app.util.UiHelper;

public final class CountSummaryCallback implements e8.d {
    public final OrderDetailBaseFragment fragment;

    public CountSummaryCallback(OrderDetailBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void m(g8.b_2 disposable) {

    }

    @Override
    public final void p(Object o) {
        j3.o_2 formBuilder = (j3.o_2) o;
        androidx.fragment.app.u0_2.o(formBuilder, "dsl", fragment.binding.inputEdit);
        android.support.v4.media.c_2.q(formBuilder, "zsl", fragment.binding.inputEdit);
        androidx.fragment.app.u0_2.r(formBuilder, "xsl", fragment.binding.inputEdit);
    }

    @Override
    public final void n(Throwable e) {
        UiHelper.toast(e.getMessage());
        DataHelper.reportError("统计销售合计错误", "uckcpddetail.countBottomNum() 错误内容：" + e.getMessage());
    }

    @Override
    public final void b() {

    }
}
