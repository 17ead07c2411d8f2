package app.allocate.print;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class PagingListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    public final AllocationOfCargoTaskFragment owner;

    public PagingListener(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPushStart() {
    }

    @Override
    public final void onLoadMore() {
        this.owner.queryOrders(this.owner.dateLabel, this.owner.dataLoaded);
    }

    @Override
    public final void onPushEnd() {
    }
}
