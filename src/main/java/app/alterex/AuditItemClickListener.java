/*
 * Opens the detail screen for a tapped audit list row. Only rows whose type is 0 react; for those,
 * a RowFetchTask runs on the io scheduler and StockInDetailCallback receives its result on the
 * main thread.
 */
package app.alterex;

import com.ixrilor.android.control.DelayBindRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.table.Row;

public final class AuditItemClickListener implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {
    public final StockInAuditFragment2 fragment;

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        StockInAuditFragment2 frag = this.fragment;
        Row dataRow = frag.adapter.getItem(holder.getAdapterPosition());

        // Rows of any other type are ignored, so no request starts and no loading dialog appears.
        if (dataRow.getInt("type") != 0) {
            return;
        }

        RowFetchTask task = new RowFetchTask(frag, dataRow);

        Observable.create(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StockInDetailCallback(frag));
    }

    public AuditItemClickListener(StockInAuditFragment2 fragment) {
        this.fragment = fragment;
    }
}
