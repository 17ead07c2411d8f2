/*
 * Pull-to-refresh handler for CargoListFragment. A refresh calls loadCargoPage with the current
 * pageIndex, and the pull-enable state is forwarded to the refresh header.
 */
package app.allocate.print;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class RefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final CargoListFragment fragment;

    public RefreshListener(CargoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // pageIndex is left unchanged here. loadCargoPage replaces the list only when that index
        // is 1 or nothing is loaded yet, and otherwise adds the page's rows.
        this.fragment.loadCargoPage();
    }

    @Override
    public final void onPullEnable(boolean isPulling) {
        this.fragment.refreshHeader.setPullEnable(isPulling);
    }

    @Override
    public final void onPullDistance(int distance) {
    }
}
