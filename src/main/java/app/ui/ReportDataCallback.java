/*
 * Acts both as the calendar listener and as the Rx observer of the report download. A date change
 * stores the picked day on the fragment, shows it, then runs a DataDownloadTask on an io thread
 * and delivers its results on the main thread to a new instance. That observer shows a loading
 * dialog on subscribe, replaces the adapter rows with each table it receives, and hides the dialog
 * on completion or error.
 */
package app.ui;

import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import android.widget.Toast;

import org.joda.time.LocalDate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class ReportDataCallback implements OnCalendarChangedListener, io.reactivex.Observer {
    public final OrderPrintInfoFragment fragment;

    public ReportDataCallback(OrderPrintInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(fragment.mainActivity, "加载", "正在加载......");
    }

    @Override
    public final void onError(Throwable e) {
        // An error hides the loading dialog, clears the rows of the earlier date and tells the user.
        UiHelper.dismissLoading();
        fragment.orderAdapter.clear();
        Toast.makeText(fragment.mainActivity, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCalendarChange(BaseCalendar baseCalendar, int index, int kind, LocalDate clickDate, DateChangeBehavior str) {
        fragment.calendar.setTime(clickDate.toDate());
        fragment.dateText.setText(CommonUtils.formatDay(clickDate.toDate()));
        DataDownloadTask source = new DataDownloadTask(fragment);
        // observeOn moves the callbacks to the main thread, so onNext and onError can change the
        // adapter and show toasts.
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReportDataCallback(fragment));
    }

    @Override
    public final void onNext(Object o) {
        Table table = (Table) o;
        // Clearing before addAll makes each table replace the list rather than append to it.
        fragment.orderAdapter.clear();
        fragment.orderAdapter.addAll(table.rows);
    }
}
