/*
 * Builds the stock-in document from JalroRaSubmitFragment's detail record, session, request,
 * customer and supplier ids, submits it, and when the server accepts it emits it as a one-element
 * list; SubmitCallback's onNext expects that list type.
 */
package app.stockin;

import app.api.result.ApiResult;
import app.db.DbHelper;
import app.stock.model.StockInDocument;
import app.util.IdGenerator;
import app.util.UiHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public final class PrintSubmitTask implements ObservableOnSubscribe<List<StockInDocument>> {
    public final JalroRaSubmitFragment activity;
    public final String billType;

    @Override
    public final void subscribe(ObservableEmitter<List<StockInDocument>> paramEmitter) {
        StockInDocument d = DbHelper.buildStockInDocument(201, activity.detailRecord, billType, activity.sessionId, activity.requestId, IdGenerator.emptyId(), activity.customer.id, activity.supplier.id);
        ApiResult result;
        try {
            result = DbHelper.submitStockIn(d);
            // Only result code 0 counts as success: the receipt number is then read from the first
            // row of the first returned table into the document before emitting, and any other
            // code becomes an error carrying the server message.
            if (result.resultCode == 0) {
                d.receiptNo = result.dataSet.getTable(0).getRow(0).getString("rkdh");
                List<StockInDocument> list = new ArrayList<>();
                list.add(d);

                UiHelper.showLoadingMessage("单据已提交，正在打印...");
                paramEmitter.onNext(list);
                paramEmitter.onComplete();
            } else {
                paramEmitter.onError(new Throwable(result.message));
            }
        } catch (Exception e) {
            paramEmitter.onError(e);
        }
    }

    public PrintSubmitTask(JalroRaSubmitFragment activity, String billType) {
        this.activity = activity;
        this.billType = billType;
    }
}
