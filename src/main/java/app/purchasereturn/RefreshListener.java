/*
 * Connects the refresh layout's pull gestures to the search fragment. A completed pull reloads
 * from page 1. Each change in pull state empties the header container and passes the state to
 * headerView.
 */
package app.purchasereturn;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class RefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final ReturnSearchFragment fragment;

    public RefreshListener(ReturnSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.resetAndLoad();
    }

    @Override
    public final void onPullDistance(int distance) {
    }

    @Override
    public final void onPullEnable(boolean pulling) {
        fragment.headerLayout.removeAllViews();
        // headerView is created before this listener is installed in ReturnSearchScreen, so it is
        // set by the time a pull begins.
        fragment.headerView.setPullEnable(pulling);
    }

}
