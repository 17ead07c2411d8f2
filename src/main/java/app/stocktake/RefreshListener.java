/*
 * Connects the pull-to-refresh layout to StocktakeFragment2. A completed pull reloads using the
 * current search text, and the pull-ready state is forwarded to the fragment's refresh header.
 */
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
    public final void onPullDistance(int distance) {
    }

    @Override
    public final void onPullEnable(boolean ready) {
        fragment.refreshHeader.setPullEnable(ready);
    }
}
