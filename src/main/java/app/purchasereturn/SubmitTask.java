/*
 * Builds a stock-in document of type 205 from the submit screen's cart records, submit type, order
 * id, warehouse and supplier. It sends the document through DbHelper.submitStockIn on whatever
 * scheduler it is subscribed on. A resultCode of 0 emits a single 1 and completes; any other code
 * fails the stream with a Throwable carrying the result's message.
 */
package app.purchasereturn;

import app.api.result.ApiResult;
import app.db.DbHelper;
import app.table.Table;
import app.util.IdGenerator;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

/**
 * 提交单据任务
 */
public final class SubmitTask implements ObservableOnSubscribe<Integer> {
    /**
     * 进货退货提交界面
     */
    public final PurchaseReturnSubmitFragment fragment;
    /**
     * 提交参数
     */
    public final String submitType;

    /**
     * 进货退货单提交任务
     *
     * @param nFragment    进货退货提交界面
     * @param nMode        提交参数
     */
    public SubmitTask(PurchaseReturnSubmitFragment nFragment, String nMode) {
        this.fragment = nFragment;
        this.submitType = nMode;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        Table cartRecords = fragment.cartRecords;
        UUID orderId = fragment.orderId;
        // Both ids are generated fresh on each subscription, so a retry after a failure sends new
        // values here while orderId stays the fragment's.
        UUID rksqId = IdGenerator.newId();
        UUID cykcjlId = IdGenerator.newId();
        UUID warehouseId = fragment.pickParams.id;
        UUID supplierId = fragment.supplier.id;

        ApiResult apiResult = DbHelper.submitStockIn(DbHelper.buildStockInDocument(205, cartRecords, submitType, orderId, rksqId, cykcjlId, warehouseId, supplierId));

        if (apiResult.resultCode == 0) {
            emitter.onNext(1);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable(apiResult.message));
        }
    }
}
