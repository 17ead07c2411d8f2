package app.stock.count;

import app.stocktake.StocktakeAuditFragment;
import app.stocktake.StocktakeReviewBaseFragment;
import app.util.UiHelper;

public final class CheckSubmitObserver implements e8.d {
    public final StockCountFragment fragment;

    public CheckSubmitObserver(StockCountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void m(g8.b_2 d) {
        UiHelper.showLoading(UiHelper.currentActivity, "检测", "正在检测...请稍等。");
    }

    @Override
    public final void p(Object o) {
        Integer integer = (Integer) o;
        int type = StocktakeReviewBaseFragment.defaultMode;
        StocktakeReviewBaseFragment fragment = new StocktakeAuditFragment();
        fragment.warehouse = this.fragment.checkInfo;
        fragment.stocktakeUuid = this.fragment.checkId;
        fragment.stocktakeData = this.fragment.checkDetail;
        this.fragment.navigator.push(fragment, false);
    }

    @Override
    public final void n(Throwable e) {
        UiHelper.dismissLoading();
        UiHelper.showAlert(UiHelper.currentActivity, e.getMessage());
    }

    @Override
    public final void b() {
        UiHelper.dismissLoading();
    }

}
