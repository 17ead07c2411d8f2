package app.ui;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.base.CallbackDispatcher;

/**
 * Pull-to-refresh listener for a BaseStockFragment; a pull starts a data download in the
 * background instead of refreshing in place.
 */
public final class SwipeRefreshHandler implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final BaseStockFragment fragment;

    @Override // com.ixrilor.android.control.SuperSwipeRefreshLayout.PullRefreshListener
    public final void onPullEnable(boolean pulling) {
        BaseStockFragment baseStockFragment = this.fragment;
        baseStockFragment.headView.setDownloadImage(pulling);
        // The header text follows the pull state: "release to download" while pulled far enough,
        // otherwise the "pull down to download" prompt.
        baseStockFragment.headView.setHeadText(pulling ? "松开下载" : "下拉数据下载");
    }

    @Override // com.ixrilor.android.control.SuperSwipeRefreshLayout.PullRefreshListener
    public final void onRefresh() {
        BaseStockFragment baseStockFragment = this.fragment;
        PrinterInfoFragment.ResultCallback controllerRef = baseStockFragment.controllerRef;
        if (controllerRef != null) {
            // The cast holds only while the controller is a CallbackDispatcher whose target is a
            // OrderMainFragment; any other target throws ClassCastException here.
            OrderMainFragment brandProductTask = (OrderMainFragment) ((CallbackDispatcher) controllerRef).target;
            CurrentApplication.executor.execute(new UpdateCheckTask(brandProductTask));
        }
        // The spinner is stopped at once, even with no controller, because the download runs on
        // the executor and does not report back to this layout.
        baseStockFragment.refreshLayout.setRefreshing(false);
    }

    @Override // com.ixrilor.android.control.SuperSwipeRefreshLayout.PullRefreshListener
    public final void onPullDistance(int distance) {
    }

    public SwipeRefreshHandler(BaseStockFragment baseStockFragment) {
        this.fragment = baseStockFragment;
    }
}
