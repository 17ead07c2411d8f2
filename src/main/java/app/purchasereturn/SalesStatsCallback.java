package app.purchasereturn;

import androidx.fragment.app.u0_2;

import app.sync.DataHelper;
import app.util.UiHelper;

import model.FormBuilder;

/**
 * Observer for the sales totals; results go into the bound totals, errors are toasted and
 * reported.
 */
public final class SalesStatsCallback implements e8.d {
    public final PurchaseReturnFragment fragment;

    public SalesStatsCallback(PurchaseReturnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void m(g8.b_2 subscription) {
    }

    @Override
    public void p(Object obj) {
        // The form carries the dsl, zsl and xsl counts that SalesStatsTask builds.
        FormBuilder form = (FormBuilder) obj;

        u0_2.o(form, "dsl", fragment.binding.totals);

        android.support.v4.media.c_2.q(form, "zsl", fragment.binding.totals);

        u0_2.r(form, "xsl", fragment.binding.totals);
    }

    @Override
    public void n(Throwable error) {
        UiHelper.toast(error.getMessage());

        // The report includes the error message so a failure can be traced.
        DataHelper.reportError("统计销售合计错误",
                "UcJHTHStorage.tongJiXiaoShouHeJi() 错误内容："
                        + error.getMessage());
    }

    @Override
    public void b() {
    }
}
