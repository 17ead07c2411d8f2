package app.scrap;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.table.Row;
import app.table.Table;
import app.ui.item.ProductSummaryView;

public final class ItemClickListener implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {
    public final ScrapSearchFragment owner;

    @Override
    public void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder viewHolder) {
        //标记选中
        owner.adapter.selectedPosition = viewHolder.c();
        owner.adapter.d();
        //单击显示单据明细
        ProductSummaryView pv = (ProductSummaryView) viewHolder.a;
        Row dataRow = pv.getDataRow();
        if(dataRow.getInt("type")==1)
            return;

        e8.b_2<Table> w = new ReportDetailTask(dataRow);
        new n8.b_2<>(w)
                .v(t8.a_2.b)
                .n(f8.a_2.a())
                .t(new ReportDetailCallback(owner, dataRow));
    }

    public ItemClickListener(ScrapSearchFragment owner) {
        this.owner = owner;
    }
}
