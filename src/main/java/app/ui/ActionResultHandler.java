package app.ui;

import app.audit.AuditListFragment;
import app.audit.ProductDetailFragment;
import app.audit.ProductListFragment;
import app.audit.ReviewDataCallback;
import app.base.BaseFragment;
import app.dialog.ConfigDialog;
import app.json.JsonUtil;
import app.melrozo.config.SalesOrder;
import app.model.Partner;
import app.model.QrInfo;
import app.refund.BillLoadCallback;
import app.refund.ReturnAuditDetailFragment;
import app.refund.ThshDetailFragment;
import app.sync.PermissionChecker;
import app.sync.SalesOrders;
import app.util.CurrentUser;
import app.util.UiHelper;

public final class ActionResultHandler 
        implements ConfigDialog.ConfigListener, PermissionChecker.PermissionCallback {

    public final int kind;
    public final Object _this;
    public final Object parameter;

    public ActionResultHandler(int kind, Object _this, Object payload) { 
        this.kind = kind;
        this._this = _this;
        this.parameter = payload; 
    }

    @Override public final void onResult(boolean result) { 
        String message;
        
        switch (kind) {
        case 1: {
            var callback = (BillLoadCallback) _this;
            var order = (SalesOrder) parameter;
            
            if (result) {
                switch (order.status) {
                case 310: {
                    BaseFragment fragment = callback.fragment;
                    order.prepare();
                    SalesOrders.register(order);
                    Partner customer = JsonUtil.toPartner(order.partnerJson);
                    Partner store = JsonUtil.toPartner(order.storeJson);
                    QrInfo qrInfo = null;
                    try {
                        if (!order.ownerId.equals(CurrentUser.id())) {
                            qrInfo = QrInfo.parse(order.qrText);
                        }
                    } catch (Exception ex) {
                        qrInfo = new QrInfo();
                        qrInfo.text = order.qrText;
                    }
                    ThshDetailFragment detail = new ReturnAuditDetailFragment();
                    detail.customer = customer;
                    detail.billId = order.id;
                    detail.qrInfo = qrInfo;
                    detail.store = store;
                    detail.extraData = order.extraData;
                    fragment.activity.showFragment(detail, false);
                    return;
                }
                case 308:
                case 301:
                    message = "该模块无法处理该单据的业务。请扫描退货申请单二维码。";
                    break;
                default:
                    message = "本App无法处理该单据的业务。";
                    break;
                }
            } else {
                message = "您无权限查看此单据。";
            }
            UiHelper.toast(message);
            return;
        }
        default: {
            var callback = (ReviewDataCallback) _this;
            var order = (SalesOrder) parameter;

            if (result) {
                switch (order.status) {
                case 308:
                case 301: {
                    AuditListFragment fragment = callback.fragment;
                    order.prepare();
                    SalesOrders.register(order);
                    Partner customer = JsonUtil.toPartner(order.partnerJson);
                    Partner store = JsonUtil.toPartner(order.storeJson);
                    String code = order.code;
                    QrInfo qrInfo = new QrInfo();
                    qrInfo.code = code;
                    qrInfo.text = order.qrText;
                    ProductDetailFragment detail = new ProductListFragment();
                    detail.qrInfo = qrInfo;
                    detail.billId = order.id;
                    detail.customer = customer;
                    detail.store = store;
                    detail.mode = fragment.mode;
                    detail.extraData = order.extraData;
                    fragment.activity.showFragment(detail, false);
                    return;
                }
                case 310:
                    message = "该模块无法处理该单据的业务。请扫描要货申请单二维码。";
                    break;
                default:
                    message = "本App无法处理该单据的业务。";
                    break;
                }
            } else {
                message = "您无权限查看此单据。";
            }
            UiHelper.toast(message);
            return;
        }
        }
    }
}
