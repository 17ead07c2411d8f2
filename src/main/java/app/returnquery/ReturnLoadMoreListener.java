/*
 * Handles reaching the end of the list by advancing pageIndex before loadData(true), which appends
 * that page or rolls the index back on failure.
 */
package app.returnquery;

import com.ixrilor.android.control.DelayBindRecyclerView;

public final class ReturnLoadMoreListener implements DelayBindRecyclerView.LoadMoreListener {
    public final ReturnOrderBaseFragment fragment;

    public ReturnLoadMoreListener(ReturnOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.pageIndex++;
        fragment.loadData(true);
    }
}
