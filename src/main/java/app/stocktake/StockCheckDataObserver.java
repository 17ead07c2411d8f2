/*
 * Loads and shows the stock check list for the day picked on the calendar. A calendar change
 * updates the fragment's calendar and date text. It then starts a CheckDataLoader for that text on
 * an IO thread and subscribes a fresh observer of this class on the main thread. That observer
 * shows a loading dialog and hands the received table to the list adapter. On error it closes the
 * dialog, shows a toast and reports the message.
 */
package app.stocktake;

import app.sync.DataHelper;
import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;
import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import org.joda.time.LocalDate;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class StockCheckDataObserver implements Observer, OnCalendarChangedListener {
    public final InventoryListFragment fragment;

    public final void onCalendarChange(BaseCalendar calendarView, int i2, int i3, LocalDate calendarDate, DateChangeBehavior behavior) {
        this.fragment.calendar.setTime(calendarDate.toDate());
        this.fragment.dateView.setText(CommonUtils.formatDay(calendarDate.toDate()));
        InventoryListFragment inventoryListFragment = this.fragment;
        // The date is read back from the view after formatting, so the loader receives exactly the
        // day text the user sees.
        String charSequence = inventoryListFragment.dateView.getText().toString();
        // Each load gets its own new observer, so its loading dialog and result handling belong to
        // that subscription alone.
        Observable.create(new CheckDataLoader(charSequence)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StockCheckDataObserver(inventoryListFragment));
    }

    public StockCheckDataObserver(InventoryListFragment inventoryListFragment) {
        this.fragment = inventoryListFragment;
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "加载", "正在加载...请稍等。");
    }

    @Override
    public final void onError(Throwable th) {
        UiHelper.dismissLoading();
        UiHelper.toast(th.getMessage());
        // The report tag names the list binding step, so failures here can be told apart from
        // other stock check errors.
        DataHelper.reportError("库存盘点加载盘点数据错误 uckcpdlist.BindData ", th.getMessage());
    }

    @Override
    public final void onNext(Object obj) {
        this.fragment.listAdapter.setDataSource((Table)obj, false);
    }
}
