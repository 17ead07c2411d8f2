/*
 * Pull-to-refresh handler for the task fragment. It clears the no-more footer and restarts paging
 * at page 1. Then it reloads everything or only the selected salesman's orders. The pull-enable
 * state is forwarded to the owner's popupView.
 */
package app.allocate.print;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class SwipeRefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final AllocationOfCargoTaskFragment owner;

    public SwipeRefreshListener(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPullDistance(int distance) {
    }

    @Override
    public final void onRefresh() {
        // The footer is cleared first so load-more works again after a refresh.
        this.owner.refreshLayout.resetNoMoreData();
        this.owner.pageIndex = 1;
        // A null or empty orderTable means there are no salesman rows yet, so reloadData runs.
        // Otherwise only the orders for the selected salesman are fetched again, with false as the
        // flag.
        if (this.owner.orderTable == null || this.owner.orderTable.getRowCount() == 0) {
            this.owner.reloadData();
        } else {
            this.owner.loadOrders(this.owner.selectedSalesmanId, false);
        }
    }

    @Override
    public final void onPullEnable(boolean isPulling) {
        this.owner.popupView.setPullEnable(isPulling);
    }

    /** A new salesman (or vehicle) was picked: its order list may load further pages again. */
    public final void onSalesmanSelected() {
        this.owner.refreshLayout.resetNoMoreData();
    }
}
