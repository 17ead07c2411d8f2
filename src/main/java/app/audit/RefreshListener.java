package app.audit;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class  RefreshListener   implements SuperSwipeRefreshLayout.OnRefreshListener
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
        public final void onRefreshProgress( boolean show ) {
            owner.progressView.showProgress(show);
        }

        @Override
        public final void onLoadMore() {

        }
    }
