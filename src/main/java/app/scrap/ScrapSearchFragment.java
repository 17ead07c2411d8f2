/*
 * Base screen for searching bills by day. It builds the layout binding, loads the bills for the
 * day held in calendar, and starts background loads for the date range the calendar widget
 * currently shows. Day loads use RxJava: the request is built and sent on an IO thread, and the
 * result is applied to the adapter on the main thread. Range loads go through the application
 * executor, and a new one cancels any still running. View and adapter fields are public so the
 * subclass and the listener classes can fill and use them; loadReport needs adapter and calendar
 * set first.
 */
package app.scrap;

import android.os.Bundle;
import android.support.v4.media.c_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;
import com.necer.calendar.Miui10Calendar;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.cart.DataItemAdapter;
import app.databinding.CalendarImageHolder;
import app.dialog.CalendarDialog;
import androidx.viewbinding.ViewBindings;
import app.melrozo.config.Globals;
import app.table.Table;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品报废搜索
 */
public class ScrapSearchFragment extends BaseFragment {
    /**
     * Assigned only once every required child view has been found; refreshRange reads its
     * calendar, so it must not run before the view exists.
     */
    public CalendarImageHolder binding = null;
    public DelayBindRecyclerView recyclerView;
    public TextView dateText;
    public Button leftButton;
    public Button rightButton;
    /**
     * Not created here; the subclass assigns it in onCreate, before any load can call
     * setDataSource on it.
     */
    public DataItemAdapter adapter;
    public static final int INITIAL_INDEX = 0;
    //日期
    public Calendar calendar = Calendar.getInstance();
    public CalendarDialog datePicker = null;
    /**
     * Kept so that the next range load can cancel this one if it is still running.
     */
    public Future loadFuture = null;        //当前加载时间段的线程

    public ScrapSearchFragment() {
        IdGenerator.newId();
    }

    /**
     * 加载单据
     */
    public final void loadReport() {
        // Because of subscribeOn below, this body runs on an IO thread, so the network call does
        // not block the UI.
        ObservableOnSubscribe<Table> w = new ObservableOnSubscribe<Table>() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                //下载
                JsonObject form = new JsonObject();
                form.addProperty("yhid", Globals.defaultId.toString());
                form.addProperty("ksrq", CommonUtils.formatDay(calendar.getTime()));
                // The range covers the browsed day: a day D gives ksrq D and jsrq D+1, through
                // addDays(1, ...).
                form.addProperty("jsrq", CommonUtils.formatDay(CommonUtils.addDays(1, calendar.getTime())));
                // The whole JSON form is encrypted as one string before it is handed to the
                // download call.
                ApiResult api = c_2.p("api_KgDataDownload2_kgQueryCpbfdList", CommonUtils.encryptDes(form.toString()));

                // Only result code 0 counts as success; any other code becomes onError with the
                // server message.
                if (api.resultCode == 0) {
                    c_2.t(api.dataSet, 0, emitter);
                } else
                    emitter.onError(new Throwable(api.message));
            }
        };
        Observable.create(w)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        UiHelper. showLoading(UiHelper.currentActivity, "加载", "正在加载...请稍等。");
                    }

                    @Override
                    public void onError(Throwable e) {
                        c_2.r(e);
                    }

                    @Override
                    public void onNext(Object item) {
                        // Because of observeOn, this runs on the main thread, so the adapter can
                        // be updated directly.
                        Table data = (Table)item;
                        adapter.setDataSource(data, false);
                    }

                    @Override
                    public void onComplete() {
                        UiHelper.dismissLoading();
                    }
                });
    }

    /**
     * 后台加载指定时间段的数据
     *
     * @param from 开始日期
     * @param to   结束日期
     */
    public final void loadDetails(Date from, Date to) {
        //取消正在执行的任务
        if (loadFuture != null && (!loadFuture.isDone()) && (!loadFuture.isCancelled())) {
            // cancel(true) also interrupts the worker thread if the task has already started;
            // finished or cancelled tasks are left alone.
            loadFuture.cancel(true);
        }

        //开始新的任务
        loadFuture = CurrentApplication.executor.submit(new BackgroundLoadTask(this, from, to, 0));
    }

    /**
     * 更新当前页的信息
     */
    public final void refreshRange() {
        // These defaults, the last 30 days up to now, are used only when the calendar returns no
        // page list.
        Date from = CommonUtils.addDays(-30, CommonUtils.now());
        Date to = CommonUtils.now();
        //获取当前屏幕显示的日期
        List<org.joda.time.LocalDate> range = binding.calendar.getCurrPagerDateList();
        // A non-null list is read at its first and last entries, so a seven-day page gives its
        // first and seventh day; an empty list would fail at get(0).
        if (range != null) {
            from = range.get(0).toDate();
            to = range.get(range.size() - 1).toDate();
        }
        //后台线程加载这段时间的数据
        loadDetails(from, to);
    }

    //重新加载
    @Override
    public final void onRefresh() {
        // Refresh reloads only the single browsed day, not the visible page range.
        loadReport();
    }

    @Override
    public final void loadData() {
        // Closes this screen through the main activity rather than loading anything.
        mainActivity.popFragment(null, false);
    }

    /**
     * 显示当前界面
     *
     * @param savedInstanceState
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // id is set to each view's ID before it is looked up, so when a lookup fails the exception
        // below names the first missing view.
        View view = inflater.inflate(R.layout.fragment_cpbf_search, container, false);
        int id = R.id.btnLeft;
        Button leftButton = (Button) ViewBindings.findChildViewById(view, R.id.btnLeft);
        if (leftButton != null) {
            id = R.id.btnRight;
            Button rightButton = (Button) ViewBindings.findChildViewById(view, R.id.btnRight);
            if (rightButton != null) {
                id = R.id.dtpDate;
                TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.dtpDate);
                if (dateText != null) {
                    id = R.id.grid;
                    DelayBindRecyclerView recyclerView = (DelayBindRecyclerView) ViewBindings.findChildViewById(view, R.id.grid);
                    if (recyclerView != null) {
                        id = R.id.llHeader;
                        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llHeader);
                        if (headerLayout != null) {
                            id = R.id.miCancel;
                            Miui10Calendar calendar = (Miui10Calendar) ViewBindings.findChildViewById(view, R.id.miCancel);
                            if (calendar != null) {
                                id = R.id.textView_title_back;
                                ImageText imageText = (ImageText) ViewBindings.findChildViewById(view, R.id.textView_title_back);
                                if (imageText != null) {
                                    // Only the root, the calendar and the title-back view go into
                                    // the binding; the other views found here are local, and the
                                    // subclass looks them up again in onViewChanged.
                                    binding = new CalendarImageHolder((LinearLayout) view, calendar, imageText, 0);
                                    switch(0) {
                                        default:
                                            return view;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's ID, and its resource
        // name is put into the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
