/*
 * Handles a tap on a row of the search results list. It marks the tapped row as selected and
 * ignores day-header rows. For any other row it fetches that bill's detail lines with
 * ReportDetailTask on an IO thread and hands the result to ReportDetailCallback on the main
 * thread.
 */
package app.scrap;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.table.Row;
import app.table.Table;
import app.ui.item.ProductSummaryView;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ItemClickListener implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {
    public final ScrapSearchFragment owner;

    @Override
    public void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder viewHolder) {
        //标记选中
        owner.adapter.selectedPosition = viewHolder.getAdapterPosition();
        // Rebinds every row rather than only the tapped one, so any row whose look depends on the
        // old selectedPosition is redrawn too.
        owner.adapter.notifyDataSetChanged();
        //单击显示单据明细
        // the row comes from the adapter: day-header rows (type 1) are TextItemViews, not ProductSummaryViews
        Row dataRow = owner.adapter.getItem(owner.adapter.selectedPosition);
        if(dataRow.getInt("type")==1)
            return;

        ObservableOnSubscribe<Table> w = new ReportDetailTask(dataRow);
        Observable.create(w)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportDetailCallback(owner, dataRow));
    }

    public ItemClickListener(ScrapSearchFragment owner) {
        this.owner = owner;
    }
}
