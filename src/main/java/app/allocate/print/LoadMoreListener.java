/*
 * Push-to-load-more handler for CargoListFragment. It moves to the next page and loads it. The
 * push distance and enable callbacks are ignored.
 */
package app.allocate.print;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class LoadMoreListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    public final CargoListFragment fragment;

    public LoadMoreListener(CargoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // The increment must come before loadCargoPage, which reads pageIndex when it builds the
        // request. A failed or empty page steps it back again.
        this.fragment.pageIndex++;
        this.fragment.loadCargoPage();
    }

    @Override
    public final void onPushDistance(int distance) {
    }

    @Override
    public final void onPushEnable(boolean enable) {
    }
}
