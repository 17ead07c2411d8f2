/*
 * Handles pull-to-refresh on the empty-state layout. A pull reloads the fragment's pending list.
 * Pull-enable changes clear the empty view and are passed on to the right-hand header view.
 */
package app.refund;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class EmptyRefreshListener
    implements SuperSwipeRefreshLayout.OnPullRefreshListener {

  public final RefundAuditFragment fragment;

  public EmptyRefreshListener(final RefundAuditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    // Passes true, as ListRefreshListener does. The first load in onViewChanged passes false.
    fragment.loadPendingList(true);
  }

  @Override
  public final void onPullEnable(final boolean value) {
    fragment.emptyView.removeAllViews();
    fragment.rightSwipeHelper.setPullEnable(value);
  }

  @Override
  public final void onPullDistance(final int distance) {}
}
