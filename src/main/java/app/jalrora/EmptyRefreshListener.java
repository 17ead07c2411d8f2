/*
 * Push-to-load-more listener that ignores every event, for a layout that needs such a listener
 * where pushing should do nothing.
 */
package app.jalrora;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class EmptyRefreshListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    public EmptyRefreshListener() {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {

    }
}
