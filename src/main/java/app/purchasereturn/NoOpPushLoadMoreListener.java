/*
 * Push-to-load listener whose callbacks all do nothing. Paging at the end of the list goes through
 * the adapter's LoadMoreListener instead.
 */
package app.purchasereturn;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class NoOpPushLoadMoreListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onPushDistance(int distance) {
    }

    @Override
    public final void onPushEnable(boolean enable) {
    }
}
