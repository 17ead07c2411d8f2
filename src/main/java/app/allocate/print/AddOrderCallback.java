/*
 * Handles the result of loading one order for the task fragment. On subscribe it shows a loading
 * dialog. When the order arrives, it either opens the order in the owning fragment or shows a
 * toast saying why the order cannot be added there. The owner's mode decides which head status is
 * accepted. The loading dialog is dismissed on completion or on error.
 */
package app.allocate.print;

import app.util.UiHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class AddOrderCallback implements Observer<OrderDetail> {
    public final AllocationOfCargoTaskFragment owner;

    public AddOrderCallback(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(UiHelper.currentActivity, "稍等", "正在加载单据请稍等......");
    }

    @Override
    public final void onNext(OrderDetail order) {
        AllocationOfCargoTaskFragment target;
        String errorMsg;
        // Example: status 104 in mode 0 gets the second branch's message, and status 103 in mode 1
        // gets the first branch's message. Status 105 and any status above 104 are rejected in
        // every mode, each with its own message.
        int status = order.head.status;
        // Mode 0 accepts orders up to status 103, mode 1 only status 104.
        if (status <= 103) {
            if (owner.mode == 0) {
                target = owner;
                // The order is accepted, so it is opened, and returning skips the toast below.
                target.openOrderDetail(order);
                return;
            }
            errorMsg = "该单还未配货分车，无法添加到当前模块";
        } else if (status == 104) {
            if (owner.mode == 1) {
                target = owner;
                target.openOrderDetail(order);
                return;
            }
            errorMsg = "该单已经配货分车，无法添加到当前模块";
        } else if (status == 105) {
            errorMsg = "订单已发货收款，无需重复配货。";
        } else {
            errorMsg = "该单无法完成配货分车，或者车辆调度。";
        }
        UiHelper.toast(errorMsg);
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        // The dialog is dismissed before the toast because onComplete never follows an error.
        UiHelper.dismissLoading();
        UiHelper.toast("加载单据失败，请稍后重试");
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
