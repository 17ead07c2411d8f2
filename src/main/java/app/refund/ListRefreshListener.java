/*
 * Handles pull-to-refresh on the list layout. It mirrors EmptyRefreshListener, except that
 * pull-enable changes go to the left-hand header view.
 */
package app.refund;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class ListRefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {

  public final RefundAuditFragment fragment;

  public ListRefreshListener(final RefundAuditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    fragment.loadPendingList(true);
  }

  @Override
  public final void onPullEnable(final boolean value) {
    fragment.emptyView.removeAllViews();
    // Each refresh layout drives its own header view. This listener uses leftSwipeHelper and the
    // empty-state listener uses rightSwipeHelper.
    fragment.leftSwipeHelper.setPullEnable(value);
  }

  @Override
  public final void onPullDistance(final int distance) {}
}
