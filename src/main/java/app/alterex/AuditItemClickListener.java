package app.alterex;

import com.ixrilor.android.control.DelayBindRecyclerView;

import item.RowItemView;
import rxmain.MainThread;
import rxops.TaskObservable;
import rxschedulers.SchedulerPool;
import app.table.Row;

public final class AuditItemClickListener implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {
    public final StockInAuditFragment2 fragment;

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        RowItemView itemView = (RowItemView) holder.item;
        StockInAuditFragment2 frag = this.fragment;
        Row dataRow = itemView.getDataRow();

        if (dataRow.getInt("type") != 0) {
            return;
        }

        RowFetchTask task = new RowFetchTask(frag, dataRow);

        new TaskObservable<>(task)
                .subscribeOn(SchedulerPool.IO)
                .observeOn(MainThread.scheduler())
                .subscribe(new StockInDetailCallback(frag));
    }

    public AuditItemClickListener(StockInAuditFragment2 fragment) {
        this.fragment = fragment;
    }
}
