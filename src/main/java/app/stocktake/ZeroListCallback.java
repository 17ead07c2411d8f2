package app.stocktake;

import java.util.List;

import app.util.UiHelper;

public final class ZeroListCallback implements e8.d {
    public final StocktakeFragment fragment;

    public ZeroListCallback(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void m(g8.b_2 disposable) {
        UiHelper.showLoading(fragment.activity, "", "正在加载请稍等...");
    }

    @Override
    public final void p(Object o) {
        List rowList = (List) o;
        fragment.checkAdapter.setItems(rowList, false);
    }

    @Override
    public final void n(Throwable e) {
        UiHelper.dismissLoading();
        UiHelper.showMessageDialog(fragment.activity, "提示", e.getMessage());
    }

    @Override
    public final void b() {
        UiHelper.dismissLoading();
        fragment.loadSubmitSummary();
    }
}
