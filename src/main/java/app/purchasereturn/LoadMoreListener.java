/*
 * Moves the owning search fragment to the next page and loads it in append mode. If that load
 * fails, loadData moves pageIndex back one.
 */
package app.purchasereturn;

import com.ixrilor.android.control.DelayBindRecyclerView;

public final class LoadMoreListener implements DelayBindRecyclerView.LoadMoreListener {
    public final ReturnSearchFragment fragment;

    public LoadMoreListener(ReturnSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.pageIndex++;
        fragment.loadData(true);
    }
}
