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
    public final void onPullEnd() {
    }

    @Override
    public final void onRefreshProgress(boolean pulling) {
        fragment.headerLayout.removeAllViews();
        fragment.headerView.updatePullState(pulling);
    }

}
