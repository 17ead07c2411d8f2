package app.stocktake;

import app.table.Table;
import app.util.UiHelper;

public final class DetailLoadCallback implements e8.d {
    public final OrderDetailBaseFragment fragment;

    public DetailLoadCallback(OrderDetailBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void m(g8.b_2 disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "加载",
                "正在加载盘点明细...请稍等。");
    }

    @Override
    public final void p(Object o) {
        Table data = (Table) o;
        fragment.adapter.setDataSource(data, false);
        new n8.b_2<>(new SummaryTask(fragment))
                .v(t8.a_2.b)
                .n(f8.a_2.a())
                .t(new CountSummaryCallback(fragment));
    }

    @Override
    public final void n(Throwable e) {
        android.support.v4.media.c_2.r(e);
    }

    @Override
    public final void b() {
        UiHelper.dismissLoading();
    }
}
