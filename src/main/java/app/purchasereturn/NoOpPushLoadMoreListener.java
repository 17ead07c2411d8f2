package app.purchasereturn;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;

public final class NoOpPushLoadMoreListener implements SuperSwipeRefreshLayout.OnPushLoadMoreListener {
    @Override
    public final void onRefreshStart() {
    }

    @Override
    public final void onLoadMoreStart() {
    }

    @Override
    public final void onLoadMoreEnd() {
    }
}
