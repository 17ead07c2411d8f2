/*
 * Receives the top-level category table for the product-category chooser and installs it in the
 * big-category adapter. When the table has rows, the first one is marked selected and
 * selectCategory is run for it, so the sub-category list fills without a tap. The list is redrawn
 * only in onComplete, after onNext has set the data. onError does nothing, so a failed load leaves
 * the earlier list on screen.
 */
package app.stocktake;

import app.table.Table;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class DataLoadObserver implements Observer {
    public final BaseChooseProductCategoryFragment fragment;

    public DataLoadObserver(BaseChooseProductCategoryFragment baseChooseProductCategoryFragment) {
        this.fragment = baseChooseProductCategoryFragment;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object table) {
        Table table2 = (Table) table;

        this.fragment.bigCategoryAdapter.dataSource = table2;
        if (table2.getRowCount() > 0) {
            this.fragment.bigCategoryAdapter.selectedPosition = 0;
            BaseChooseProductCategoryFragment baseChooseProductCategoryFragment = this.fragment;
            BaseChooseProductCategoryFragment.selectCategory(baseChooseProductCategoryFragment, 0, table2.getRow(0));
        }
    }

    @Override
    public final void onComplete() {
        this.fragment.bigCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
