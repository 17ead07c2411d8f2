/*
 * Connects the swipe layout's pull gestures to StockCheckFragment. A finished pull reloads the
 * list with the header animation, and pull-enable changes go to the fragment's headerView, which
 * must already be set. Pull distance is ignored.
 */
package app.stock.count;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class RefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final StockCheckFragment fragment;

    public RefreshListener(StockCheckFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override  // com.ixrilor.android.control.SuperSwipeRefreshLayout.OnPullRefreshListener
    public final void onRefresh() {
        // Passing true makes onNext start the header fade animation once new data arrives.
        fragment.loadList(true);
    }

    @Override  // com.ixrilor.android.control.SuperSwipeRefreshLayout.OnPullRefreshListener
    public final void onPullEnable(boolean ended) {
        fragment.headerView.setPullEnable(ended);
    }

    @Override  // com.ixrilor.android.control.SuperSwipeRefreshLayout.OnPullRefreshListener
    public final void onPullDistance(int distance) {
    }
}
