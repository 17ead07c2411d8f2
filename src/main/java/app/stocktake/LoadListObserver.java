package app.stocktake;

import app.util.UiHelper;

public final class LoadListObserver implements e8.d {
    public final StockCheckFragment fragment;

    public LoadListObserver(StockCheckFragment stockCheckFragment) {
        this.fragment = stockCheckFragment;
    }

    @Override
    public final void b() {
        UiHelper.dismissLoading();
        this.fragment.loadSummary();
    }

    @Override
    public final void m(g8.b_2 disposable) {
        UiHelper.showLoading(this.fragment.hostActivity, "正在加载", "正在加载请稍等...");
    }

    @Override
    public final void n(Throwable th) {
        UiHelper.dismissLoading();
    }

    @Override
    public final void p(Object table) {
        this.fragment.adapter.replaceItems(this.fragment.buildDataTable());
    }
}
