/*
 * Pull listener for the audit list. A refresh reloads from page 1 via resetAndLoad. A pull-enable
 * change empties headerLayout and sets the pull state on both helpers. Pull distance is ignored.
 */
package app.alterex;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class SwipeRefreshHandlerAlt implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final StockInAuditFragment2 fragment;

    public SwipeRefreshHandlerAlt(StockInAuditFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {

        fragment.resetAndLoad();
    }

    @Override
    public final void onPullEnable(boolean refresh) {

        StockInAuditFragment2 fragment2 = fragment;
        fragment2.headerLayout.removeAllViews();
        fragment2.headerHelper.setPullEnable(refresh);
        fragment2.footerHelper.setPullEnable(refresh);

    }

    @Override
    public final void onPullDistance(int distance) {
    }
}
