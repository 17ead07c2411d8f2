/*
 * Holds the state and logic shared by the vehicle request and return query screens: a paged bill
 * list filtered by a date range and the query type. loadData posts the dates, pageIndex and type
 * to api_KgDataUpload2_kgDiaoboQuery2 on the io scheduler. It handles the table on the main
 * thread, replacing the list for page one and appending later pages. refreshList, the pull and
 * load-more listeners and the date picker all lead into it. A bill tap ends in openBillDetail, and
 * the subclass must assign the views and adapter before any of this runs.
 */
package app.returnquery;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.core.FooterHolder;

import app.melrozo.config.Globals;

import app.dialog.DateRangeDialog;
import app.dialog.DateShortcutDialog;

import com.google.gson.JsonObject;

import app.base.BaseFragment;
import app.base.MultiCallbackDispatcher;

import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import app.sync.DataHelper;

import app.table.Row;
import app.table.Table;

import app.api.result.ApiResult;

import app.productlist.TaggedItemAdapter;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Future;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReturnOrderBaseFragment extends BaseFragment {

    // 当前查询类型对应的权限id
    public static String currentTypeId = "";

    // UI控件
    public DelayBindRecyclerView recyclerView;

    public TextView endDateView;

    public TextView startDateView;
    public SuperSwipeRefreshLayout refreshLayout;
    public LinearLayout headerLayout;
    public ImageText titleView;

    public TaggedItemAdapter adapter;

    // 查询类型
    public int type = 311;

    /**
     * One-based page number, read by loadData when the request runs. Load-more raises it first,
     * and a failed load-more lowers it again.
     */
    public int pageIndex = 1;
    /**
     * Rows of every page loaded since the last page-one query; stays null until the first result
     * arrives.
     */
    public Table billList = null;

    /**
     * Footer whose root is passed to showNoMoreData when a later page comes back empty.
     */
    public FooterHolder binding = null;
    public RefreshHeaderView loadingView = null;

    public DateShortcutDialog datePicker = null;
    /**
     * Latest date-range search, kept so that a new range selection can cancel one still running.
     */
    public Future searchTask = null;

    public ReturnOrderBaseFragment() {
        IdGenerator.newId();
    }

    /**
     * 加载数据
     *
     * @param findMore 是否查找更多数据
     */
    public final void loadData(boolean findMore) {
        // The dates are read here on the calling thread because the subscribe body below runs on
        // the io scheduler, away from the views.
        String startDate = startDateView.getText().toString();
        String endDate = endDateView.getText().toString();
        Observable.create(new ObservableOnSubscribe<Table>() {
                    @Override
                    public final void subscribe(ObservableEmitter<Table> emitter) {
                        JsonObject form = new JsonObject();
                        form.addProperty("yhid", Globals.defaultId.toString());
                        form.addProperty("ksrq", startDate);
                        form.addProperty("jsrq", endDate);
                        // This reads the field when the request runs, after ReturnLoadMoreListener
                        // has already increased it.
                        form.addProperty("pageIndex", pageIndex);
                        form.addProperty("cklxid", type);

                        String data = CommonUtils.encryptDes(form.toString());
                        ApiResult apiResult = android.support.v4.media.c_2.p("api_KgDataUpload2_kgDiaoboQuery2", data);
                        if (apiResult.resultCode == 0) {
                            android.support.v4.media.c_2.t(apiResult.dataSet, 0, emitter);
                        } else {
                            // A non-zero result code becomes an error, so the page rollback and
                            // error report in onError handle it.
                            emitter.onError(new Throwable(apiResult.message));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public final void onSubscribe(Disposable disposable) {
                        // 如果是点击上拉刷新就不显示“正在加载”了
                        if (!findMore)
                            UiHelper.showLoading(UiHelper.currentActivity, "加载", "正在加载请稍等......");
                    }

                    @Override
                    public final void onNext(Object o) {
                        Table table = (Table) o;
                        // Example: page 1 returns 20 rows and sets billList; load-more makes
                        // pageIndex 2, and its 20 rows are appended, giving 40. The null check
                        // covers a load-more that arrives before any page-one result, so appending
                        // never hits a null table.
                        if (billList == null || pageIndex == 1) {
                            // 如果是第一页，或者billList还没有赋值，直接设置数据源
                            billList = table;
                            adapter.setDataSource(billList, false);
                        } else {
                            // 如果不是第一页，把上拉刷新的加到现有的数据源
                            if (table.getRowCount() <= 0) {
                                // 数据没有更多了
                                refreshLayout.showNoMoreData((LinearLayout) binding.root);
                            } else {
                                // 把上拉刷新的加到现有的数据源
                                billList.addRows(table.rows);
                                adapter.setDataSource(billList, true);
                            }
                        }
                        // Only the refresh indicators are reset here; the loading dialog closes in
                        // onComplete or onError.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMore(false);
                    }

                    // Example: a failed load-more for page 3 drops pageIndex to 2, so the next
                    // load-more asks for page 3 again; a failed page-one load keeps the value 1.
                    @Override
                    public final void onError(Throwable e) {
                        // 上拉加载失败时恢复页码，下次重新加载同一页
                        if (findMore && pageIndex > 1)
                            pageIndex--;
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMore(false);
                        UiHelper.dismissLoading();
                        DataHelper.reportError("获取车辆退货单错误", e.getMessage());
                    }

                    @Override
                    public final void onComplete() {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMore(false);
                        UiHelper.dismissLoading();
                    }
                });
    }

    @Override
    public final void onRefresh() {
        refreshList();
    }

    /**
     * Clears the floating header copy, returns to page one and reloads with the loading dialog, so
     * onNext replaces billList instead of appending.
     */
    public final void refreshList() {
        headerLayout.removeAllViews();
        pageIndex = 1;
        loadData(false);
    }

    /**
     * 显示日期选择界面
     */
    public final void showDatePicker() {
        // A new dialog is made on each call, seeded from the dates currently shown in the two text
        // views.
        datePicker = new DateShortcutDialog();
        datePicker.startDate = CommonUtils.parseDateAuto(startDateView.getText().toString());
        datePicker.endDate = CommonUtils.parseDateAuto(endDateView.getText().toString());
        datePicker.rangeListener = new DateRangeDialog.DateRangeListener() {
            @Override
            public final void onRangeSelected(Date fromDate, Date toDate) {
                // A search that is still running is cancelled first, so this dialog has at most
                // one BillDateLoader in flight.
                if (searchTask != null && !searchTask.isDone() && !searchTask.isCancelled())
                    searchTask.cancel(true);
                searchTask = CurrentApplication.executor.submit(
                        new BillDateLoader(ReturnOrderBaseFragment.this, fromDate, toDate));
            }
        };
        datePicker.rangeCallback = new MultiCallbackDispatcher(25, this);
        datePicker.show(getParentFragmentManager(), null);
    }

    /**
     * currentBill is static and is read later by printBill, PrintContentTask's fallback and
     * RedFlushConfirmListener, so it must be set before the detail screen is pushed.
     */
    public final void openBillDetail(UUID id, Row row) {
        // 显示单据
        Bundle b = new Bundle();
        ReturnDetailFragment detailFragment = new ReturnDetailFragment();
        detailFragment.setArguments(b);
        detailFragment.printId = id;
        detailFragment.type = type;
        ReturnPrintFragment.currentBill = row;
        // The bill lines are loaded here on the calling thread, before the push.
        detailFragment.billItems = DataHelper.fetchBillDetail(id);
        mainActivity.pushFragment(detailFragment, false);
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Passes false to popFragment, unlike ReturnPrintFragment, which passes its redFlushed
        // flag.
        mainActivity.popFragment(null, false);
    }

}
