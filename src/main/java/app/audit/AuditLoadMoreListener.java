/*
 * When the list reaches its end, this advances the owner's pageIndex first and then fetches that
 * page silently, with no loading dialog.
 */
package app.audit;

import com.ixrilor.android.control.DelayBindRecyclerView;

// 加载下一页的待审核单据
public final class AuditLoadMoreListener implements DelayBindRecyclerView.LoadMoreListener {
    public final AuditListFragment owner;

    public AuditLoadMoreListener(AuditListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        AuditListFragment fragment = owner;
        fragment.pageIndex++;
        fragment.loadAuditList(true);
    }
}
