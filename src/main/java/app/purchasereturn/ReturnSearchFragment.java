/*
 * Search screen for purchase-return bills. It checks its layout, reads a date range from two text
 * views, and pages through a server list query that fills a TaggedRecyclerAdapter. A load of page
 * 1 replaces cachedResult, and a load-more appends to it. pageIndex is shared with
 * LoadMoreListener and resetAndLoad. The view fields are filled only by ReturnSearchScreen, so
 * loadData and openDatePicker need those views bound first.
 */
package app.purchasereturn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.base.MultiCallbackDispatcher;
import app.core.FooterHolder;
import app.dialog.DateShortcutDialog;
import app.melrozo.config.Globals;
import app.order.adapter.TaggedRecyclerAdapter;
import app.table.Table;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import java.util.Date;
import java.util.concurrent.Future;

import androidx.viewbinding.ViewBindings;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReturnSearchFragment extends BaseFragment {
    // 模块ID
    public static String moduleId;
    // 类型
    public int stockTypeId = 205;
    // 页码
    public int pageIndex = 1;
    // 缓存结果
    public Table cachedResult = null;
    // 辅助绑定
    public FooterHolder emptyBinding = null;

    /**
     * Bound to R.id.grid in ReturnSearchScreen.onViewChanged and cleared to null in onDestroyView.
     */
    public DelayBindRecyclerView recyclerView;
    // 日期起始
    public TextView startDateView;
    // 日期截止
    public TextView endDateView;
    // 刷新控件
    public SuperSwipeRefreshLayout refreshLayout;
    // 容器布局
    public LinearLayout headerLayout;

    /**
     * Created only after the permission check passes, so it stays null when access is denied.
     */
    public RefreshHeaderView headerView = null;

    // 日期对话框
    public DateShortcutDialog dateDialog = null;
    /**
     * The last DataLoadTask submitted by querByDateRange, kept so a newer range can cancel one
     * that has not finished.
     */
    public Future pendingTask = null;
    /**
     * Created in ReturnSearchScreen.onCreate. loadData replaces or extends its data, and
     * ReturnItemClickListener reads rows from it by position.
     */
    public TaggedRecyclerAdapter adapter;

    public ReturnSearchFragment() {
        IdGenerator.newId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取主布局文件
        View layoutView = inflater.inflate(R.layout.fragment_jinhuo_tuihuo_search, container, false);

        // 检查必需的控件
        int missingId = R.id.dtpDate;
        // Checks each required child in a fixed order, setting missingId before each check. The
        // first absent view is therefore the one named in the exception. All seven must exist
        // before the root is returned.
        if (ViewBindings.findChildViewById(layoutView, R.id.dtpDate) != null) {
            missingId = R.id.dtpDate2;
            if (ViewBindings.findChildViewById(layoutView, R.id.dtpDate2) != null) {
                missingId = R.id.grid;
                if (ViewBindings.findChildViewById(layoutView, R.id.grid) != null) {
                    missingId = R.id.llGridMainHeader;
                    if (ViewBindings.findChildViewById(layoutView, R.id.llGridMainHeader) != null) {
                        missingId = R.id.llHeader;
                        if (ViewBindings.findChildViewById(layoutView, R.id.llHeader) != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            LinearLayout rootLayout = (LinearLayout) layoutView;
                            if (ViewBindings.findChildViewById(layoutView, R.id.ssr) != null) {
                                if (ViewBindings.findChildViewById(layoutView, R.id.textView_title_back) != null) {
                                    return rootLayout;
                                }
                                missingId = R.id.textView_title_back;
                            } else {
                                missingId = R.id.ssr;
                            }
                        }
                    }
                }
            }
        }
        // Example: if ssr is absent, missingId was set to R.id.ssr in the else branch, and the
        // message ends with that view's resource name.
        String resourceName = layoutView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * At most one DataLoadTask stays live. An unfinished earlier task is interrupted with
     * cancel(true) before the new range is submitted, so quick repeated picks leave only the
     * latest in flight.
     */
    public final void querByDateRange(Date startDate, Date endDate) {
        if (pendingTask != null && !pendingTask.isDone() && !pendingTask.isCancelled()) {
            // 终止当前任务
            pendingTask.cancel(true);
        }
        // 提交新任务
        pendingTask = CurrentApplication.executor.submit(new DataLoadTask(this, startDate, endDate, 0));
    }

    /**
     * Seeds the shortcut dialog with the dates currently shown. Before showing it, submits a load
     * for a window widened by 30 days on each side. For example, a shown range from day D to day E
     * queries D-30 through E+30. The final pick comes back through ReturnSearchDateListener.
     */
    public final void openDatePicker() {
        // 设置日期范围
        dateDialog = new DateShortcutDialog();
        // This cast throws ClassCastException unless the instance is a ReturnSearchScreen.
        dateDialog.rangeListener = new ReturnSearchDateListener((ReturnSearchScreen) this);

        Date currentStart = CommonUtils.parseDateAuto(startDateView.getText().toString());
        dateDialog.startDate = currentStart;
        Date currentEnd = CommonUtils.parseDateAuto(endDateView.getText().toString());
        dateDialog.endDate = currentEnd;

        querByDateRange(CommonUtils.addDays(-30, currentStart), CommonUtils.addDays(30, currentEnd));

        dateDialog.rangeCallback = new MultiCallbackDispatcher(18, this);
        dateDialog.show(getParentFragmentManager(), null);
    }

    @Override
    public final void onRefresh() {
        resetAndLoad();
    }

    @Override
    public final void onBackPressed() {
        mainActivity.popFragment(null, false);
    }

    /**
     * Reads both date strings, then queries the current pageIndex on the IO scheduler and handles
     * the result on the main thread. When loadMore is true, no loading dialog is shown, so
     * reaching the end of the list doesn't block the screen. Every outcome stops both the refresh
     * and load-more spinners.
     */
    public final void loadData(boolean loadMore) {
        // Captured here, before the background lambda runs, so the IO thread never reads the
        // TextViews.
        String startDate = startDateView.getText().toString();
        String endDate = endDateView.getText().toString();

        Observable.create((ObservableOnSubscribe<Table>) emitter -> {
            JsonObject formData = new JsonObject();
            // The user id, date strings, page number and stockTypeId are serialised to JSON and
            // passed through CommonUtils.encryptDes before posting.
            formData.addProperty("yhid", Globals.defaultId.toString());
            formData.addProperty("ksrq", startDate);
            formData.addProperty("jsrq", endDate);
            formData.addProperty("pageIndex", pageIndex);
            formData.addProperty("rklxid", stockTypeId);
            ApiResult httpResult = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryRKZBList2",
                    CommonUtils.encryptDes(formData.toString()));
            // Only code 0 succeeds, and its data set goes to c_2.t with the emitter. Any other
            // code ends the stream with the returned message.
            if (httpResult.resultCode == 0) {
                android.support.v4.media.c_2.t(httpResult.dataSet, 0, emitter);
            } else {
                emitter.onError(new Throwable(httpResult.message));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (!loadMore) {
                            UiHelper.showLoading(UiHelper.currentActivity, "搜索", "正在加载数据...请稍等。");
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        Table result = (Table) value;
                        // Page 1, or no earlier data, replaces the list. A later page with no rows
                        // shows the no-more-data footer and leaves cachedResult unchanged.
                        // Otherwise the rows are appended and the whole accumulated table is
                        // rebound. Example: pages of 20, 20 and 0 rows show 40 rows plus the
                        // footer.
                        if (cachedResult == null || pageIndex == 1) {
                            cachedResult = result;
                            adapter.setDataSource(result, false);
                        } else if (result.getRowCount() <= 0) {
                            // emptyBinding is created in ReturnSearchScreen only after the
                            // permission check succeeds.
                            refreshLayout.showNoMoreData((LinearLayout) emptyBinding.root);
                        } else {
                            cachedResult.addRows(result.rows);
                            adapter.setDataSource(cachedResult, true);
                        }
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMore(false);
                    }

                    // Example: a failed load of page 3 drops pageIndex to 2, so the next
                    // LoadMoreListener call asks for page 3 again. Both spinners stop before the
                    // error is passed to c_2.r.
                    @Override
                    public void onError(Throwable t) {
                        // A failed load-more keeps its page number for the next try.
                        if (loadMore && pageIndex > 1)
                            pageIndex--;
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadMore(false);
                        android.support.v4.media.c_2.r(t);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after every successful stream, including load-more streams where no
                        // dialog was shown.
                        UiHelper.dismissLoading();
                    }
                });
    }

    /**
     * Empties the header container, returns to page 1 and reloads with the loading dialog. Because
     * pageIndex is 1, the result replaces cachedResult rather than appending to it. Used for the
     * first load, for onRefresh and by RefreshListener.
     */
    public final void resetAndLoad() {
        headerLayout.removeAllViews();
        pageIndex = 1;
        loadData(false);
    }
}
