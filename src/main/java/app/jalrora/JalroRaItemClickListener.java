/*
 * Opens the detail screen for a tapped bill. It picks a title from whether the list has a caller
 * or from the selected inbound type, queries the bill's detail rows off the main thread, and lets
 * OpenDetailCallback push the detail screen once they arrive.
 */
package app.jalrora;

import app.table.Row;
import app.util.RadioViewUtils;

import com.ixrilor.android.control.DelayBindRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public final class JalroRaItemClickListener implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {
    public final JalroRaListFragment owner;

    public JalroRaItemClickListener(JalroRaListFragment self) {
        owner = self;
    }

    @Override
    public void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        JalroRaListFragment self = owner;
        Row orderRow = self.adapter.getItem(holder.getAdapterPosition());

        // 类型为1的行不打开明细。
        if (orderRow.getInt("type") == 1)
            return;

        UUID orderId = orderRow.getUuid("id");
        String title = "";
        // A set caller means the list was opened for purchase returns, so every bill gets the
        // return-detail title whatever type button is checked.
        if (self.caller != null)
            title = "进货退货明细";
        else {
            int checkedId = RadioViewUtils.getCheckedIndex(self.typeGroup);
            switch (checkedId) {
                case 2:
                    title = "其他入库明细";
                    break;
                case 3:
                    title = "期初入库明细";
                    break;

                // Any index other than 2 or 3 (206, 208), i.e. 全部 and 采购入库 (201), uses the normal
                // inbound title.
                case 0:
                default:
                    title = "普通入库明细";
                    break;
            }
        }

        DetailQueryTask task = new DetailQueryTask(orderId);
        // The query runs on the io scheduler and the callback on the main thread, because the
        // callback shows a loading dialog and pushes a fragment.
        Observable.create(task).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenDetailCallback(self, title, orderId,
                        orderRow));
    }
}
