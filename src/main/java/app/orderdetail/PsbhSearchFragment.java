/*
 * Shows day-based record lists in a tabbed search screen. loadData picks a loader and an observer
 * by tabType: tab 0 fills dataAdapter, and other tabs fill searchAdapter. Both request bodies come
 * from buildRequestParams, using the shared calendar field. Taps go through onItemSelected, which
 * checks the radio group to choose between opening order lines, a transfer list or a customer
 * delivery view. Calendar page and state changes call loadCalendarRange, which cancels any
 * unfinished count task before submitting a new one. Scanned URLs are resolved through
 * ShortLinkHandler.
 */
package app.orderdetail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;


import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.dialog.CalendarDialog;
import app.melrozo.config.Globals;
import app.melrozo.config.ShortLinkFetcher;
import app.list.DataHolder;
import app.main.MainActivity;
import app.order.adapter.TaggedMixedItemAdapter;
import app.scrap.BackgroundLoadTask;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.RadioViewUtils;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.regex.Pattern;
import androidx.databinding.ViewDataBinding;
import app.databinding.FragmentPsbhSearchBinding;
import io.reactivex.disposables.Disposable;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.joda.time.LocalDate;

public class PsbhSearchFragment extends BaseFragment {

    /**
     * Set in onCreateView; loadCalendarRange and updateDate reach the calendar view through it, so
     * the view must exist before they run.
     */
    public FragmentPsbhSearchBinding binding = null;

    public static final int DEFAULT_TYPE = 0;

    public int pageCode = 301;

    public TextView dateText;
    public Button leftButton;
    public Button rightButton;

    public DelayBindRecyclerView recyclerView;
    public RadioGroup tabGroup;

    public TaggedMixedItemAdapter searchAdapter;
    public DataHolder dataAdapter;

    /**
     * Selects the path in loadData: 0 is the order list, and any other value is the grouped search
     * list.
     */
    public int tabType = DEFAULT_TYPE;
    public boolean dataReady;

    /**
     * The selected day: the day buttons step it, and buildRequestParams reads it for every list
     * load.
     */
    public Calendar calendar = Calendar.getInstance();
    public CalendarDialog datePicker = null;

    /**
     * Future of the last count task from fetchDailyCounts, kept so the next call can cancel it
     * while it still runs.
     */
    public Future pendingTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentPsbhSearchBinding) ViewDataBinding.j(inflater, R.layout.fragment_psbh_search, container, false,
                null);
        return binding.getRoot();
    }

    /**
     * Branches on the radio group's checked index at tap time rather than on tabType.
     */
    public final void onItemSelected(int position) {
        if (RadioViewUtils.getCheckedIndex(tabGroup) == 0) {
            Row item = dataAdapter.getItem(position);
            // The row's ids text is converted with ConvertUtils.toUuidOrNil before the detail
            // load.
            UUID ids = ConvertUtils.toUuidOrNil(item.getString("ids"));
            loadOrderDetail(ids, mainActivity);
        } else if (RadioViewUtils.getCheckedIndex(tabGroup) == 1) {
            Row item = searchAdapter.getItem(position);
            boolean isGroupHeader = item.getBoolean("type");
            // Rows whose type flag is true are skipped, so tapping them does nothing.
            if (!isGroupHeader) {
                String dbdh = item.getString("dbdh");
                // The transfer number dbdh is loaded on an io thread, and ReloadNavCallback
                // handles the result on the main thread.
                Observable.create(new TransferListTask(this, dbdh))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ReloadNavCallback(this));
            }
        } else {
            Row item = searchAdapter.getItem(position);
            boolean isGroupHeader = item.getBoolean("type");
            if (!isGroupHeader) {
                UUID ids = ConvertUtils.toUuidOrNil(item.getString("ids"));
                // Non-header rows in the remaining tab open the customer delivery task for their
                // ids, and DetailNavCallback handles the result.
                Observable.create(new CustomerDeliveryTask(this, ids))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DetailNavCallback(this));
            }
        }
    }

    /**
     * Static so that ShortLinkHandler can open the same detail screen from a scanned link; each
     * call starts a fresh load and pushes a new screen.
     */
    public static void loadOrderDetail(UUID ids, MainActivity activity) {
        ObservableOnSubscribe<Table> source = new ObservableOnSubscribe<Table>() {
            @Override
            public final void subscribe(ObservableEmitter<Table> emitter) {
                JsonObject fields = new JsonObject();
                // The bill id goes to c_2.l together with an empty JsonObject and the key ddzbid,
                // and its return value is the second argument of c_2.p.
                ApiResult result = android.support.v4.media.c_2.p("api_PSData2_psbhDdsbDdcbList",
                        android.support.v4.media.c_2.l(ids, fields, "ddzbid"));

                // resultCode 0 passes the data set on; any other code fails the stream with the
                // server's message, which onError below shows in a toast.
                if (result.resultCode == 0) {
                    android.support.v4.media.c_2.t(result.dataSet, 0, emitter);
                } else {
                    emitter.onError(new Throwable(result.message));
                }
            }
        };
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Table>() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        UiHelper.showLoading(activity, "加载", "正在加载订单明细......请稍等");
                    }

                    @Override
                    public final void onNext(Table value) {
                        Table table = value;
                        // Each delivered table pushes a new PsbhListFragment that carries it in
                        // pendingData, with barcode XS_DDZB and a fixed title.
                        PsbhListFragment fragment = new PsbhListFragment();
                        fragment.barcode = "XS_DDZB";
                        fragment.title = "配送备货明细";
                        fragment.pendingData = table;
                        activity.pushFragment(fragment, false);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // An error ends the stream without onComplete, so the loading dialog has
                        // to be dismissed here too.
                        UiHelper.dismissLoading();
                        UiHelper.toast("加载失败：" + e.getMessage());
                    }

                    @Override
                    public final void onComplete() {
                        UiHelper.dismissLoading();
                    }
                });
    }

    /**
     * 搜索
     */
    @Override
    public final void onScanResult(String query) {
        // Digit-only input and any other text that UiHelper.isHttpUrl rejects both just show the
        // query in an alert; only accepted URLs go on to the short-link lookup.
        if (Pattern.matches("^\\d+$", query)) {
            UiHelper.showAlert(mainActivity, query);
        } else if (UiHelper.isHttpUrl(query)) {
            ShortLinkFetcher.fetchShortLink(query, new ShortLinkHandler(this));
        } else {
            UiHelper.showAlert(mainActivity, query);
        }
    }

    @Override
    public final void onRefresh() {
        loadData();
    }

    @Override
    public final void onBackPressed() {
        mainActivity.popFragment(1, true);
    }

    public final void onScan() {
        UiHelper.vibrate2();
        mainActivity.requestCameraPermission();
    }

    public final void loadData() {
        // tabType 0 loads straight into dataAdapter; other tabs take the synchronized, throttled
        // path below.
        if (tabType == 0) {
            Observable.create(new PsbhDdsbLoader(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PsbhListObserver(this));
        } else {
            synchronized (this) {

                Log.d("PSBHSearch", "BindDataByDH: start");
                // When UiHelper.isThrottled(500) reports true, the call returns without starting a
                // load, so quick repeated calls can be dropped.
                if (UiHelper.isThrottled(500)) {
                    return;
                }
                Log.d("PSBHSearch", "BindDataByDH: start2");
                // PsbhSearchObserver groups the rows by the tabType that is current when they
                // arrive.
                Observable.create(new PsbhDbzbLoader(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PsbhSearchObserver(this));
            }
        }
    }

    public static String buildRequestParams(PsbhSearchFragment fragment) {
        // Example: with calendar on day D, ksrq is D and jsrq is the day CommonUtils.addDays(1, D)
        // returns, both formatted by formatDay, plus yhid from Globals.defaultId.
        Date startDate = fragment.calendar.getTime();
        Date endDate = CommonUtils.addDays(1, fragment.calendar.getTime());

        JsonObject fields = new JsonObject();
        fields.addProperty("yhid", Globals.defaultId.toString());
        fields.addProperty("ksrq", CommonUtils.formatDay(startDate));
        fields.addProperty("jsrq", CommonUtils.formatDay(endDate));
        String code = fields.toString();

        // The JSON text is passed through CommonUtils.encryptDes, and the loaders hand that result
        // on unchanged.
        return CommonUtils.encryptDes(code);
    }

    public final void loadCalendarRange() {
        // The range runs from the first to the last date of the calendar's current page; get(0)
        // throws if that list is empty.
        List<LocalDate> dates = binding.calendar.getCurrPagerDateList();
        Date d0 = dates.get(0).toDate();
        Date d1 = dates.get(dates.size() - 1).toDate();

        fetchDailyCounts(d0, d1);
    }

    public final void fetchDailyCounts(Date date, Date endDate) {
        // An unfinished earlier task is cancelled with interruption before the new range is
        // submitted, so older ranges do not keep loading alongside it.
        if (pendingTask != null && !pendingTask.isDone() && !pendingTask.isCancelled()) {
            pendingTask.cancel(true);
        }

        // BackgroundLoadTask gets this fragment, the range and the value 1, and runs on
        // CurrentApplication.executor.
        BackgroundLoadTask task = new BackgroundLoadTask(this, date, endDate, 1);
        pendingTask = CurrentApplication.executor.submit(task);
    }

    public final void updateDate(Calendar date) {
        // One formatted string drives both the label and binding.calendar.jumpDate, so the two
        // show the same day.
        String text = CommonUtils.formatDay(date.getTime());

        dateText.setText(text);
        binding.calendar.jumpDate(text);
    }
}
