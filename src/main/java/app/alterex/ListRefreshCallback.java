package app.alterex;

import android.widget.ArrayAdapter;

import rxcore.TaskObserver;
import rxdispose.TaskHandle;
import app.table.Table;
import app.util.UiHelper;

public final class ListRefreshCallback implements TaskObserver {
    public final StockInDetailFragment fragment;

    public ListRefreshCallback(StockInDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart(TaskHandle disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在刷新...");
    }

    @Override
    public final void onSuccess(Object result) {
        Table table = (Table) result;

        StockInDetailFragment fragment2 = fragment;
        ArrayAdapter arrayAdapter = fragment2.adapter;
        Table dataList = fragment2.dataList;

        arrayAdapter.clear();

        arrayAdapter.addAll(dataList.rows);
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onFinish() {
        UiHelper.dismissLoading();
    }
}
