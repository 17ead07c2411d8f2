/*
 * Fetches the next page when the bill list reaches its end. pageIndex is raised first so that
 * loadData captures the new page, then the load runs in append mode.
 */
package app.jalrora;

import com.ixrilor.android.control.DelayBindRecyclerView;

public final class LoadMoreListener implements DelayBindRecyclerView.LoadMoreListener {
    public final JalroRaListFragment owner;

    public LoadMoreListener(JalroRaListFragment self) {
        owner = self;
    }

    @Override
    public void onLoadMore() {
        JalroRaListFragment self = owner;
        ++self.pageIndex;
        self.loadData(true);
    }
}
