/*
 * Handles taps on the audit list. A tap is ignored with a wait toast while the list is refreshing,
 * and only rows whose type is 0 are acted on. If the bill is not yet in the local xs_ckzb table,
 * it is downloaded and saved first through ReviewLoadCallback; otherwise the freeze check runs at
 * once. Both paths end with ReviewStatusCallback passing the result to owner.auditBill.
 */
package app.audit;

import app.table.Row;
import app.util.UiHelper;
import app.sync.SalesOrders;
import app.db.DbHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;

public final class  ItemClickHandler   implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener
    {
         public final AuditListFragment owner;

        public ItemClickHandler(AuditListFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder ) {
            Row bill = owner.adapter.getItem(holder.getPosition());
            if (owner.swipeLayout.refreshing) {
                UiHelper.toastOnUiThread(owner.getActivity(), "请等待数据下载完成再进行操作。");
                return;
            }

            int type = bill.getInt("type");
            if (type == 0) {
                SalesOrders s = new SalesOrders();
                final boolean isBillLoaded = DbHelper.exists("select 1 from xs_ckzb where id = ?",
                        new String[]{bill.getUuid("id").toString()});
                if(!isBillLoaded) {//如果本地没有这张单据，下载这张单据
                    s.loadOrder(bill.getUuid("id"), new ReviewLoadCallback(owner, s, bill));
                }else{
                    SalesOrders.checkOrderFreezeStore(bill.getUuid("id"), new ReviewStatusCallback(owner, bill));
                }
            }

        }
    }
