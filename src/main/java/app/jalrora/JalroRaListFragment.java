/*
 * Lists inbound bills page by page for a date range and an inbound type. reloadData resets to page
 * 1 and replaces the list; LoadMoreListener raises pageIndex and calls loadData(true), whose rows
 * are appended; RadioTypeChangeListener sets rkType and reloads. Each query runs on the io
 * scheduler, posts the dates, page and type to the list API, and updates the adapter and refresh
 * layout on the main thread. Picking a new range in the date dialog cancels an unfinished earlier
 * query before submitting a DataLoadTask to the shared executor.
 */
package app.jalrora;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import app.api.result.ApiResult;
import app.dialog.DateRangeDialog;
import app.dialog.DateShortcutDialog;
import app.melrozo.config.Globals;
import app.order.adapter.TaggedRecyclerAdapter;
import app.purchasereturn.DataLoadTask;
import app.table.Table;
import app.ui.EventDispatcher;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;
import app.core.FooterHolder;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.application.CurrentApplication;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.Future;

public class JalroRaListFragment extends BaseFragment {
    public static String logTag;

    // 入库类型控件。
    public RadioGroup typeGroup;
    // 选择入库类型。
    public int rkType = 0;

    // 开始日期。
    public TextView startDateView;
    // 结束日期。
    public TextView endDateView;
    // 要加载页面的包容器。
    public LinearLayout container;

    // 下拉刷新的控件。
    public SuperSwipeRefreshLayout refreshLayout;
    // 单据列表。
    public DelayBindRecyclerView recyclerView;

    // 单据列表适配器。
    public TaggedRecyclerAdapter adapter;
    // 当前页面。
    public int pageIndex = 1;

    // 当前已加载的数据。
    public Table dataRows = null;

    // 当没有数据时，显示的示图。
    public FooterHolder emptyView = null;

    /**
     * Pull header view; RefreshListener passes it the pull-enable state.
     */
    public RefreshHeaderView loadingHelper = null;

    // 打开本列表的页面（进货退货时设置）。
    public BaseFragment caller = null;

    // 时间控件。
    public DateShortcutDialog datePicker = null;

    // 当前进行查询的任务。
    public Future pendingQuery = null;

    public JalroRaListFragment() {
        IdGenerator.newId();
    }

    @Override
    public final void onRefresh() {
        reloadData();
    }

    @Override
    public final void onBackPressed() {
        mainActivity.popFragment(null, false);
    }

    // 重新加载数据。
    public final void reloadData() {
        // Only the container is cleared here; the adapter's rows are replaced when the page-1
        // result arrives, so the old list stays visible until then.
        container.removeAllViews();
        pageIndex = 1;
        loadData(false);
    }

    // 加载入库单据。
    public final void loadData(final boolean loadMore) {
        // Dates are sent exactly as the text views show them, as ksrq and jsrq.
        final String startDate = startDateView.getText().toString();
        final String endDate = endDateView.getText().toString();
        // the page asked for: a reload (page 1) made while a load-more query is out must not take its page
        final int page = pageIndex;

        ObservableOnSubscribe<Table> source = new ObservableOnSubscribe<Table>() {
            @Override
            public void subscribe(ObservableEmitter<Table> emitter) {
                // 调用API查询数据。
                JsonObject params = new JsonObject();
                // yhid comes from Globals.defaultId, and the whole parameter object goes through
                // CommonUtils.encryptDes before the call.
                params.addProperty("yhid", Globals.defaultId.toString());
                params.addProperty("ksrq", startDate);
                params.addProperty("jsrq", endDate);
                // rkType is read when the query runs, so a change made while it is
                // queued affects this request.
                params.addProperty("pageIndex", page);
                params.addProperty("rklxid", rkType);
                ApiResult result = android.support.v4.media.c_2.p(
                        "api_KgDataDownload2_kgQueryRKZBList2", CommonUtils.encryptDes(params.toString()));
                if (result.resultCode == 0) {
                    // On code 0 the data set and the emitter go to c_2.t with index 0; any other
                    // code ends with an error carrying the server message.
                    android.support.v4.media.c_2.t(result.dataSet, 0, emitter);
                } else {
                    emitter.onError(new Throwable(result.message));
                }
            }
        };

        Observable.create(source).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // 不是加载更多情况下均要显示一个等待页面。
                        if (!loadMore) {
                            UiHelper.showLoading(UiHelper.currentActivity, "搜索", "正在加载数据...请稍等。");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        Table rows = (Table) o;
                        // A first result or page 1 replaces the list; later pages are appended.
                        // For example, after a reload dataRows holds page 1, and a page-2 result
                        // of 20 rows adds them and passes true to the adapter.
                        if (dataRows == null || page == 1) {
                            dataRows = rows;
                            adapter.setDataSource(rows, false);
                        } else {
                            // An empty later page shows the empty footer instead of appending, and
                            // pageIndex stays at that empty page.
                            if (rows.getRowCount() <= 0) {
                                refreshLayout.setFooterView((LinearLayout) emptyView.root);
                            } else {
                                dataRows.addRows(rows.rows);
                                adapter.setDataSource(dataRows, true);
                            }
                        }

                        // Both indicators are stopped on success and on error, because the same
                        // method serves pull refresh and load more.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed load-more keeps its page number for the next try.
                        if (loadMore && pageIndex > 1)
                            pageIndex--;
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMore(false);
                        android.support.v4.media.c_2.r(throwable);
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the dialog shown in onSubscribe; it also runs after a
                        // load-more, where no dialog was shown.
                        UiHelper.dismissLoading();
                    }
                });
    }

    // 显示时间选择对话框。
    public final void showDatePicker() {
        // A fresh dialog each time, seeded by parsing the dates currently shown back into Date
        // values.
        datePicker = new DateShortcutDialog();
        datePicker.startDate = CommonUtils.parseDateAuto(startDateView.getText().toString());
        datePicker.endDate = CommonUtils.parseDateAuto(endDateView.getText().toString());
        datePicker.rangeListener = new DateRangeDialog.DateRangeListener() {
            @Override
            public void onRangeSelected(Date start, Date end) {
                // An unfinished earlier query is cancelled with interruption before the new one is
                // submitted, so pendingQuery only ever tracks the latest pick.
                if (pendingQuery != null && !pendingQuery.isDone() && !pendingQuery.isCancelled()) {
                    pendingQuery.cancel(true);
                }

                DataLoadTask load = new DataLoadTask(JalroRaListFragment.this,
                        start, end, 1);
                Future future = CurrentApplication.executor
                        .submit(load);
                pendingQuery = future;
            }
        };
        // The chosen range is also reported to an EventDispatcher built with code 21 and this
        // fragment.
        datePicker.rangeCallback = new EventDispatcher(21, this);
        datePicker.show(getParentFragmentManager(), null);
    }
}
