package app.stocktake;

import app.util.UiHelper;

public final class CheckStartObserver implements e8.d {
    public final StockCheckFragment fragment;

    public CheckStartObserver(StockCheckFragment stockCheckFragment) {
        this.fragment = stockCheckFragment;
    }

    @Override
    public final void n(Throwable th) {
        UiHelper.dismissLoading();
        UiHelper.showAlert(UiHelper.currentActivity, th.getMessage());
    }

    @Override
    public final void m(g8.b_2 disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "检测", "正在检测...请稍等。");
    }
    @Override
    public final void b() {
        UiHelper.dismissLoading();
    }

    @Override
    public final void p(Object num) {
        StocktakeSubmitBaseFragment stocktakeSubmitFragment = new StocktakeSubmitFragment();
        stocktakeSubmitFragment.stocktakeUuid = this.fragment.checkId;
        stocktakeSubmitFragment.warehouse = this.fragment.orderInfo;
        stocktakeSubmitFragment.stocktakeData = this.fragment.buildDataTable();
        this.fragment.hostActivity.showFragment(stocktakeSubmitFragment, false);
    }
}
