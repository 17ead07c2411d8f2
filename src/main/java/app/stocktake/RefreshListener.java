package app.stocktake;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class RefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final StocktakeFragment2 fragment;

    public RefreshListener(StocktakeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadProducts(fragment.binding.inputEdit.getText().toString());
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onRefreshChanged(boolean ready) {
        fragment.refreshHeader.setPullProgress(ready);
    }
}
