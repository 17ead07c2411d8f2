/*
 * Turns the refresh layout's push-to-load-more gesture into a request for the owner's next page,
 * unless the layout already reports that no more data exists.
 */
package app.stockin;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class LoadMoreListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    public final PurchaseOrderFragment owner;

    public LoadMoreListener(PurchaseOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPushEnable(boolean enable) {

    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onLoadMore() {
        if (owner.binding.refreshLayout.getNoMoreData()) { // 已无更多数据，不再加载
            return;
        } else {
            // The increment must come before loadOrders, which reads pageIndex on a background
            // thread and rolls it back on an empty page or an error.
            owner.pageIndex++;
            owner.loadOrders(false);
        }
    }
}
