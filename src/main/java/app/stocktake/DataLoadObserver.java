package app.stocktake;

import app.table.Table;

public final class DataLoadObserver implements e8.d {
    public final BaseChooseProductCategoryFragment fragment;

    public DataLoadObserver(BaseChooseProductCategoryFragment baseChooseProductCategoryFragment) {
        this.fragment = baseChooseProductCategoryFragment;
    }

    @Override
    public final void n(Throwable th) {
    }

    @Override
    public final void p(Object table) {
        Table table2 = (Table) table;

        this.fragment.bigCategoryAdapter.dataTable = table2;
        if (table2.getRowCount() > 0) {
            this.fragment.bigCategoryAdapter.selectedPosition = 0;
            BaseChooseProductCategoryFragment baseChooseProductCategoryFragment = this.fragment;
            BaseChooseProductCategoryFragment.selectCategory(baseChooseProductCategoryFragment, 0, table2.getRow(0));
        }
    }

    @Override
    public final void b() {
        this.fragment.bigCategoryAdapter.d();
    }

    @Override
    public final void m(g8.b_2 disposable) {
    }
}
