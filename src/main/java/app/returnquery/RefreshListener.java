/*
 * Forwards pull-to-refresh events to the fragment: a release reloads page one, pull state changes
 * clear the floating header and toggle the header view, and distance updates are ignored.
 */
package app.returnquery;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class RefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final ReturnOrderBaseFragment fragment;

    public RefreshListener(ReturnOrderBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshList();
    }

    @Override
    public final void onPullEnable(boolean pulling) {
        fragment.headerLayout.removeAllViews();
        fragment.loadingView.setPullEnable(pulling);
    }

    @Override
    public final void onPullDistance(int distance) {
    }
}
