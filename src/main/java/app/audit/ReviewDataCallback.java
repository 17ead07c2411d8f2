package app.audit;

import app.melrozo.config.Globals;
import app.melrozo.config.SalesOrder;
import app.sync.SalesOrders;
import app.sync.UserRights;
import app.util.UiHelper;

public final class  ReviewDataCallback    implements SalesOrders.OrderCallback
    {
        public final AuditListFragment owner;

        public ReviewDataCallback(AuditListFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void onSuccess(SalesOrder o ) {

                UserRights.checkUserSalesRight(Globals.defaultId, o.companyId, json -> {

                    if (json.isSuccess() && json.getBoolean("result")) {

                    } else {
                        String message = "无法查看/审核调拨单。\n请确认是否有您的“" + "要货审核" + "”权限。";
                        UiHelper.toast(message);
                    }
                });


        }

        @Override
        public final void onError(Exception error) {
            UiHelper.toast("获取单据数据失败。" + error.getMessage());
        }
    }
