/*
 * Order callback that, once a sales order is fetched, checks whether the user in Globals.defaultId
 * holds sales rights over the order's salesman. The result goes to an ActionResultHandler that
 * carries this callback and the order; a failed fetch only shows a toast.
 */
package app.audit;

import app.melrozo.config.Globals;
import app.melrozo.config.SalesOrder;
import app.sync.SalesOrders;
import app.sync.UserRights;
import app.ui.ActionResultHandler;
import app.util.UiHelper;

public final class  ReviewDataCallback    implements SalesOrders.OrderCallback
    {
        public final AuditListFragment fragment;

        public ReviewDataCallback(AuditListFragment owner) {
            this.fragment = owner;
        }

        @Override
        public final void onSuccess(SalesOrder o ) {

                UserRights.checkUserSalesRight(Globals.defaultId, o.salesmanId, new ActionResultHandler(0, this, o));


        }

        @Override
        public final void onError(Exception error) {
            UiHelper.toast("获取单据数据失败。" + error.getMessage());
        }
    }
