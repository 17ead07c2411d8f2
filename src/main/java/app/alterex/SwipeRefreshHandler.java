package app.alterex;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class SwipeRefreshHandler implements SuperSwipeRefreshLayout.OnRefreshListener {
    public final StockInAuditFragment2 fragment;

    public SwipeRefreshHandler(StockInAuditFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {

        fragment.resetAndLoad();
    }

    @Override
    public final void onLoadMore(boolean refresh) {

        fragment.headerLayout.removeAllViews();
        fragment.headerHelper.update(refresh);
        fragment.footerHelper.update(refresh);
    }

    @Override
    public final void onCancel() {
    }
}
