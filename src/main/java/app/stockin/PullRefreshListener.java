/*
 * Pull-to-refresh handler for PurchaseOrderFragment: clears the no-more-data flag, goes back to
 * page 1, drops cached rows and reloads. Pull-enable changes are forwarded to the owner's header
 * view.
 */
package app.stockin;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class PullRefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {

    public final PurchaseOrderFragment owner;

    public PullRefreshListener(PurchaseOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullEnable(boolean isPull) {
        owner.headerView.setPullEnable(isPull);
    }

    @Override
    public void onRefresh() {
        owner.binding.refreshLayout.resetNoMoreData();
        // Page 1 makes loadOrders replace orderList and the adapter data instead of appending to
        // them.
        owner.pageIndex = 1;
        if (owner.orderList != null) {
            owner.orderList.rows.clear();
        }
        owner.loadOrders(false);
    }

    @Override
    public void onPullDistance(int distance) {
    }
}
