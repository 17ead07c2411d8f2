/*
 * Push-to-load-more handler for the task fragment. It loads further orders for the selected
 * salesman, and the other callbacks are ignored.
 */
package app.allocate.print;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class PagingListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    public final AllocationOfCargoTaskFragment owner;

    public PagingListener(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPushDistance(int distance) {
    }

    @Override
    public final void onLoadMore() {
        // Passes true here, whereas SwipeRefreshListener's refresh passes false for the same
        // salesman.
        this.owner.loadOrders(this.owner.selectedSalesmanId, true);
    }

    @Override
    public final void onPushEnable(boolean enable) {
    }
}
