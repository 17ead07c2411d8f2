/*
 * Builds the opening stock-in document from the form's detail rows, remark, warehouse and
 * supplier, and sends it through DbHelper.submitStockIn. On success it prints the document and
 * emits it as a one-element list. Warehouse and supplier must be non-null, which the submit button
 * checks beforehand.
 */
package app.syvitia;

import android.text.TextUtils;

import app.api.result.ApiResult;
import app.stock.model.StockInDocument;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.UiHelper;
import app.db.DbHelper;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class SubmitStockTask implements ObservableOnSubscribe<List<StockInDocument>>
{   public final FirstJalroRaFormFragment owner;    public final String remark;    public SubmitStockTask(FirstJalroRaSubmitFragment jalroRaSubmitFragment,String remark) {
        this.owner = jalroRaSubmitFragment;         this.remark=remark;
    }
    @Override public final void subscribe(ObservableEmitter<List<StockInDocument>> subscriber) {
        Table productDetails=owner.detailList; UUID documentId=owner.docUuid;
        // Two fresh ids are drawn for every attempt, while documentId stays the form's docUuid
        // across attempts.
        UUID rkdid   = IdGenerator.newId();         UUID id   = IdGenerator.newId();

        UUID warehouseId =owner.warehouse.id, companyId = owner.supplier.id;
        StockInDocument document =DbHelper.buildStockInDocument(208,productDetails, remark, documentId, rkdid,
                    id, warehouseId, companyId);
        try { ApiResult result =  DbHelper.submitStockIn(document) ;
            // resultCode 0 means success, and the first row of the first result table is then
            // read. Any other code fails with the returned message.
            if(result.resultCode==0)  {
                Row firstRow = result.dataSet.getTable(0).getRow(0);
                // A receipt number already on the document is kept; only a blank one takes rkdh
                // from the reply.
                if (TextUtils.isEmpty(document.receiptNo)) document.receiptNo = firstRow.getString("rkdh");
                ArrayList<StockInDocument> warehouseStockInList = new ArrayList<>(); warehouseStockInList.add(document);
                UiHelper.showLoadingMessage("单据已提交，正在打印...");
                FirstJalroRaFormFragment.submitDocument(owner, warehouseStockInList); subscriber.onNext(warehouseStockInList); subscriber.onComplete();//通知观察者处理事件
            } else subscriber.onError(new Throwable(result.message));
        } catch ( Exception e) {  subscriber.onError(e);     }
    }
}
