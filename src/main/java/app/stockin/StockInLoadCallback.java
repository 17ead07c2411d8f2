package app.stockin;

import app.table.Table;
import app.util.UiHelper;

/**
 * Shows a loading dialog while the merge runs and refills the adapter when it finishes.
 */
public final class StockInLoadCallback implements e8.d {

    public final StockInFragment fragment;

    public StockInLoadCallback(StockInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void m(g8.b_2 disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在刷新...");
    }

    @Override
    public void p(Object extra) {
        // The emitted table is the fragment's own productList, which is why the fragment's list is
        // used below.
        Table productList = (Table) extra;

        StockInFragment stockInFragment = this.fragment;
        stockInFragment.adapter.clear();
        stockInFragment.adapter.addAll(stockInFragment.productList.rows);
    }

    @Override
    public void b() {
        UiHelper.dismissLoading();
    }

    @Override
    public void n(Throwable throwable) {
        // The dialog is dismissed on error as well, so it never stays on screen.
        UiHelper.dismissLoading();
    }
}
