package app.ui;

import com.ixrilor.android.control.StatisticsQuantityView;

import form.FormBuilder;

/**
 * Observer that writes the three unit totals of a loaded form into the statistics view;
 * completion, error and subscription are ignored.
 */
public final class StatisticsBinder implements e8.d {
    public final StockSearchFragment fragment;

    public StatisticsBinder(StockSearchFragment stockSearchFragment) {
        this.fragment = stockSearchFragment;
    }

    @Override // e8.d
    public final void p(Object value) {
        FormBuilder form = (FormBuilder) value;
        // The keys "ddw", "zdw" and "xdw" each fill the same statisticsQuantity view, so the three
        // calls together set all of its figures.
        androidx.fragment.app.u0_2.o(form, "ddw", (StatisticsQuantityView) this.fragment.binding.statisticsQuantity);
        android.support.v4.media.c_2.q(form, "zdw", (StatisticsQuantityView) this.fragment.binding.statisticsQuantity);
        androidx.fragment.app.u0_2.r(form, "xdw", (StatisticsQuantityView) this.fragment.binding.statisticsQuantity);
    }

    @Override // e8.d
    public final void b() {
    }

    @Override // e8.d
    public final void n(Throwable e) {
    }

    @Override // e8.d
    public final void m(g8.b_2 disposable) {
    }
}
