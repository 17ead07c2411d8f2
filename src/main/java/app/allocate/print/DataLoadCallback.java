/*
 * Receives the salesman table for the task fragment. The table is stored as the owner's orderTable
 * and fed to the salesman adapter. Then either the first salesman is selected or the order list is
 * cleared. Subscription, errors and completion are ignored.
 */
package app.allocate.print;

import app.table.Table;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class DataLoadCallback implements Observer<Table> {
    public final AllocationOfCargoTaskFragment owner;

    public DataLoadCallback(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Table orderRows) {
        this.owner.orderTable = orderRows;
        this.owner.salesmanAdapter.setData(orderRows);
        // A non-empty table selects salesman 0. An empty one clears the order list so orders from
        // an earlier result are not left showing.
        if (orderRows.getRowCount() > 0) {
            this.owner.selectSalesman(0);
        } else {
            this.owner.orderAdapter.clear();
        }
    }
}
