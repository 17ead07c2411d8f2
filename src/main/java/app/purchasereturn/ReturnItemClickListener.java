/*
 * Handles a tap on a search-result row. The row is read from the adapter by position, and its "id"
 * drives a DetailQueryTask on the IO scheduler. DetailSubscriber gets the table on the main
 * thread, along with the row itself so it can pass the row on to the detail screen.
 */
package app.purchasereturn;

import app.table.Row;
import app.table.Table;

import com.ixrilor.android.control.DelayBindRecyclerView;

import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ReturnItemClickListener implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {
    public final ReturnSearchFragment fragment;

    public ReturnItemClickListener(ReturnSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder v) {
        Row item = fragment.adapter.getItem(v.getPosition());
        // Rows of type 1 open nothing: no query starts and no loading dialog is shown for them.
        if (item.getInt("type") == 1) {
            return;
        }

        UUID id = item.getUuid("id");
        Observable<Table> observable = Observable.create(new DetailQueryTask(id));
        DetailSubscriber observer = new DetailSubscriber(fragment, id, item);
        // The request runs off the main thread. Results return on the main thread because
        // DetailSubscriber shows dialogs and pushes a fragment.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
