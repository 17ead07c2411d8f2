package app.stocktake;

import app.calendar.DateSelectListener;
import app.calendar.model.CalendarDate;
import app.calendar.widget.CalendarView;
import app.sync.DataHelper;
import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;

public final class StockCheckDataObserver implements e8.d, DateSelectListener {
    public final InventoryListFragment fragment;

    public final void onDateSelected(int i2, int i3, CalendarDate calendarDate, CalendarView calendarView) {
        this.fragment.calendar.setTime(calendarDate.toDate());
        this.fragment.dateView.setText(CommonUtils.formatDay(calendarDate.toDate()));
        InventoryListFragment inventoryListFragment = this.fragment;
        String charSequence = inventoryListFragment.dateView.getText().toString();
        new n8.b_2<>(new CheckDataLoader(charSequence)).v(t8.a_2.b).n(f8.a_2.a()).t(new StockCheckDataObserver(inventoryListFragment));
    }

    public StockCheckDataObserver(InventoryListFragment inventoryListFragment) {
        this.fragment = inventoryListFragment;
    }

    @Override
    public final void b() {
        UiHelper.dismissLoading();
    }

    @Override
    public final void m(g8.b_2 disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "加载", "正在加载...请稍等。");
    }

    @Override
    public final void n(Throwable th) {
        UiHelper.dismissLoading();
        UiHelper.toast(th.getMessage());
        DataHelper.reportError("库存盘点加载盘点数据错误 uckcpdlist.BindData ", th.getMessage());
    }

    @Override
    public final void p(Object obj) {
        this.fragment.listAdapter.setDataSource((Table)obj, false);
    }
}
