/*
 * Base screen for choosing a warehouse to stocktake. It loads the warehouse list through QueryTask
 * on the io scheduler and shows it in the adapter on the main thread. A chosen warehouse goes to
 * selectWarehouse, which runs a full data sync and only then posts a UiUpdateTask. Searches arrive
 * through searchHandler and pull-to-refresh, and adapter, listView and swipeRefreshLayout must be
 * assigned by a subclass before loadProducts runs.
 */
package app.stocktake;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;

import app.base.BaseFragment;
import app.databinding.ImageTextEditBinding;
import app.stock.model.Warehouse;
import app.scrap.UiUpdateTask;
import app.stockcheck.list.TaggedViewHolderFactory;
import app.sync.DataSyncManager;
import app.table.Table;
import app.util.UiHelper;
import com.ixrilor.android.control.RefreshHeaderView;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StocktakeFragment2 extends BaseFragment {
    public ImageTextEditBinding binding = null;
    /**
     * This field is static, so a value written by one instance is seen by every instance.
     */
    public static String permissionField = "";
    public TaggedViewHolderFactory adapter;
    public RefreshHeaderView refreshHeader = null;
    public SuperSwipeRefreshLayout swipeRefreshLayout;
    public DelayBindRecyclerView listView;

    /**
     * The handler is bound to the main looper, so loadProducts and the binding are always reached
     * from the UI thread; message 1 is the only code it acts on.
     */
    public Handler searchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ImageTextEditBinding bind = binding;
            // These checks drop a message that arrives when there is no binding or no counter
            // view.
            if (bind == null) return;
            if (bind.counterView == null) return;

            if (msg.what == 1) {
                String text = bind.inputEdit.getText().toString();
                loadProducts(text);
            }
        }
    };

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = ImageTextEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final void loadProducts(String query) {
        Observable.create(new QueryTask(query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public final void onSubscribe(Disposable disposable) {
                        UiHelper.showLoading(UiHelper.currentActivity, "加载",
                                "正在加载仓库...请稍等。");
                    }

                    @Override
                    public final void onNext(Object o) {
                        Table data = (Table) o;
                        // notifyDataSetChanged follows setDataSource with false, and the refresh
                        // spinner is stopped both here and on error.
                        adapter.setDataSource(data, false);
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        android.support.v4.media.c_2.r(e);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public final void onComplete() {
                        UiHelper.dismissLoading();
                    }
                });
    }

    @Override
    public final void onRefresh() {
        loadProducts("");
    }

    @Override
    public final void loadData() {
        mainActivity.popFragment(null, true);
    }

    public void selectWarehouse(Warehouse warehouse) {
        // The sync runs on the calling thread before anything else happens, and the UI update is
        // posted only when it returns true.
        if (new DataSyncManager(mainActivity).runFullSync()) {
            mainActivity.runOnUiThread(new UiUpdateTask(1, this, warehouse));
        }
    }
}
