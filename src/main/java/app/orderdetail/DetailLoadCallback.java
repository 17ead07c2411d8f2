/*
 * Serves the search fragment as the observer of an order-detail load and also as the listener for
 * date changes on a com.necer calendar. A date change copies the start date into host.calendar,
 * rewrites the date label and reloads. A loaded table goes to a new PsbhListFragment that is
 * pushed onto the activity. A loading dialog is shown on subscribe and dismissed on completion or
 * error.
 */
package app.orderdetail;

import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.calendar.BaseCalendar;
import org.joda.time.LocalDate;

/**
 * 加载单据明细回调接口实现类
 */
public final class DetailLoadCallback implements Observer<Table>, OnCalendarChangedListener {

    public final PsbhSearchFragment host;

    public DetailLoadCallback(PsbhSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onNext(Table t) {
        // 显示详细订单
        PsbhListFragment fragment = new PsbhListFragment();
        fragment.barcode = "XS_CKZB";
        fragment.title = "配送备货明细";
        fragment.pendingData = t;
        host.mainActivity.pushFragment(fragment, false);
    }

    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int index1, int index2, LocalDate startDate,
                             DateChangeBehavior selectionInfo) {
        // Only startDate is used; the two index arguments and the change behaviour are ignored.
        host.calendar.setTime(startDate.toDate());
        String dateText = CommonUtils.formatDay(host.calendar.getTime());
        host.dateText.setText(dateText);

        host.loadData();
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        UiHelper.showLoading(host.mainActivity, "加载", "正在加载订单明细......请稍等");
    }

    @Override
    public void onError(Throwable e) {
        UiHelper.dismissLoading();
        UiHelper.toast("加载失败：" + e.getMessage());
    }
}
