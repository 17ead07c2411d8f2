/*
 * Bridges the pull-to-refresh layout to AuditListFragment. A refresh restarts at page 1 and
 * reloads the audit list, the pull-enable state is forwarded to the progress view, and pull
 * distance is ignored.
 */
package app.audit;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class  RefreshListener   implements SuperSwipeRefreshLayout.OnPullRefreshListener
    {

        public final AuditListFragment owner;

        public RefreshListener(AuditListFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onRefresh() {
            owner.pageIndex = 1;
            owner.loadAuditList(false);
        }

        @Override
        public final void onPullEnable( boolean show ) {
            owner.progressView.setPullEnable(show);
        }

        @Override
        public final void onPullDistance(int distance) {

        }
    }
