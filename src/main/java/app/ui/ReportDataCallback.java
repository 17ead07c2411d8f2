package app.ui;

import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;

/**
 * Loads the order list for the chosen date and fills the adapter, showing a loading dialog for as
 * long as the load runs.
 */
public final class ReportDataCallback implements r7.a_2, e8.d {
    public final OrderPrintInfoFragment fragment;

    public ReportDataCallback(OrderPrintInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b() {
        UiHelper.hideLoading();
    }

    @Override
    public final void m(g8.b_2 disposable) {
        UiHelper.showLoading(fragment.b0, "加载", "正在加载......");
    }

    @Override
    public final void n(Throwable e) {
        // An error only hides the loading dialog; the adapter keeps its earlier rows.
        UiHelper.hideLoading();
    }

    @Override
    public final void a(int index, int kind, ca.m_2 clickDate, p7.e_2 str) {
        fragment.calendar.setTime(clickDate.s());
        fragment.dateText.setText(CommonUtils.formatDay(clickDate.s()));
        OrderListSource source = new OrderListSource(fragment);
        // Each date click starts a new load with a new callback instance of this class.
        new n8.b_2<>(source).v(t8.a_2.b).n(f8.a_2.a()).t(new ReportDataCallback(fragment));
    }

    @Override
    public final void p(Object o) {
        Table table = (Table) o;
        // The adapter is cleared first so rows from the earlier date are not kept alongside the
        // new ones.
        fragment.orderAdapter.clear();
        fragment.orderAdapter.addAll(table.rows);
    }
}
