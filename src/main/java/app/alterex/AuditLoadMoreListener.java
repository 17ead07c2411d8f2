/*
 * Fetches the next page when the list asks for more. pageIndex is raised before loadData(true),
 * and that method's error handler lowers it again if the load fails.
 */
package app.alterex;

import com.ixrilor.android.control.DelayBindRecyclerView;

public final class AuditLoadMoreListener implements DelayBindRecyclerView.LoadMoreListener {
    public final StockInAuditFragment2 fragment;

    public AuditLoadMoreListener(StockInAuditFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        StockInAuditFragment2 fragment2 = this.fragment;

        fragment2.pageIndex++;

        fragment2.loadData(true);
    }
}
