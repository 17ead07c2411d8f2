package app.scrap;

import androidx.fragment.app.u0_2;

import app.sync.DataHelper;
import app.util.UiHelper;

// 统计销售合计结果
public final class SalesTotalCallback implements e8.d {
    public final ProductListFragment owner;

    @Override
    public final void p(Object object) {
        j3.o_2 it = (j3.o_2) object;
        u0_2.o(it, "dsl", owner.binding.totalsLayout);
        android.support.v4.media.c_2.q(it, "zsl", owner.binding.totalsLayout);
        u0_2.r(it, "xsl", owner.binding.totalsLayout);
    }

    public SalesTotalCallback(ProductListFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void m(g8.b_2 disposable) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void n(Throwable e) {
        UiHelper.toast(e.getMessage());
        DataHelper.reportError("统计销售合计错误", "UcJHTHStorage.tongJiXiaoShouHeJi() 错误内容：" + e.getMessage());
    }
}
