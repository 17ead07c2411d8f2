package app.alterex;

import androidx.fragment.app.u0_2;

import app.sync.DataHelper;
import app.util.UiHelper;

/**
 * Writes the big, middle and small unit totals into the quantity view on the main thread.
 */
public final class SalesTotalObserver implements e8.d {
    public final StorageInEditFragment owner;

    public SalesTotalObserver(StorageInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void m(g8.b_2 d) {

    }

    @Override
    public final void p(Object o) {
        j3.o_2 totals = (j3.o_2) o;
        u0_2.o(totals, "dsl", this.owner.binding.quantityView);
        android.support.v4.media.c_2.q(totals, "zsl", this.owner.binding.quantityView);
        u0_2.r(totals, "xsl", this.owner.binding.quantityView);
    }

    @Override
    public final void n(Throwable e) {
        // Errors are shown and reported, and the quantity view keeps its previous values.
        UiHelper.toast(e.getMessage());
        DataHelper.reportError("统计销售合计错误", "uccgrkedit.tongJiXiaoShouHeJi() 错误内容：" +  e.getMessage());
    }

    @Override
    public final void b() {

    }
}
