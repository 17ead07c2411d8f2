/*
 * Handles pulls on the audit list. A refresh restarts from page 1 through resetAndLoad. Enabling
 * or disabling the pull clears headerLayout and passes the flag to both the header and footer
 * helpers.
 */
package app.alterex;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class SwipeRefreshHandler implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final StockInAuditFragment2 fragment;

    public SwipeRefreshHandler(StockInAuditFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {

        fragment.resetAndLoad();
    }

    @Override
    public final void onPullEnable(boolean refresh) {

        fragment.headerLayout.removeAllViews();
        fragment.headerHelper.setPullEnable(refresh);
        fragment.footerHelper.setPullEnable(refresh);
    }

    @Override
    public final void onPullDistance(int distance) {
    }
}
