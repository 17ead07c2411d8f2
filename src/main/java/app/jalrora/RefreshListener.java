/*
 * Pull-to-refresh listener for the bill list. A pull reloads from page 1, and a pull-enable change
 * clears the container and is forwarded to the loading header.
 */
package app.jalrora;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class RefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final JalroRaListFragment owner;

    public RefreshListener(JalroRaListFragment self) {
        owner = self;
    }

    @Override
    public void onPullEnable(boolean loadMore) {
        owner.container.removeAllViews();

        owner.loadingHelper.setPullEnable(loadMore);
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onRefresh() {
        owner.reloadData();
    }
}
