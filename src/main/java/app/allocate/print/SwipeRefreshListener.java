package app.allocate.print;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class SwipeRefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final AllocationOfCargoTaskFragment owner;

    public SwipeRefreshListener(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPullEnd() {
    }

    @Override
    public final void onRefresh() {
        this.owner.orderListView.resetLoadMore();
        this.owner.pageIndex = 1;
        if (this.owner.orderTable == null || this.owner.orderTable.getRowCount() == 0) {
            this.owner.reloadData();
        } else {
            this.owner.queryOrders(this.owner.dateLabel, false);
        }
    }

    @Override
    public final void onPullStateChanged(boolean isPulling) {
        this.owner.refreshHeader.updatePullState(isPulling);
    }
}
