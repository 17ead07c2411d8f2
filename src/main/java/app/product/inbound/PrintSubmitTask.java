/*
 * Runs as the source of an Observable. Each tab with lines becomes one bill, built locally and
 * uploaded in turn, and each accepted bill gets its server number and joins the emitted list. The
 * tabs go in a fixed order, 普通入库 then 其他入库, and the first failure stops the rest.
 */
package app.product.inbound;

import app.api.result.ApiResult;
import app.db.DbHelper;
import app.stock.model.StockInDocument;
import app.table.Table;
import app.util.IdGenerator;
import app.util.UiHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 入库管理 submit: one pending stock-in bill per non-empty tab, 普通入库 (type 201) and
 * 其他入库 (type 206), for the chosen warehouse and supplier, uploaded with saveRKSH (IsExamine 0:
 * the bills wait for the stock-in audit); emits the submitted bills, with the bill numbers the
 * server gave, for printing.
 */
public final class PrintSubmitTask implements ObservableOnSubscribe<List<StockInDocument>> {
    public final SubmitFragment fragment;
    public final String remark;

    public PrintSubmitTask(SubmitFragment fragment, String remark) {
        this.fragment = fragment;
        this.remark = remark;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<StockInDocument>> emitter) {
        List<StockInDocument> submitted = new ArrayList<>();
        try {
            // If the first upload throws, the second tab is never sent. If the second throws, the
            // first bill is already on the server.
            submit(201, fragment.putongDocs, fragment.putongBillId, submitted);
            submit(206, fragment.qitaDocs, fragment.qitaBillId, submitted);
        } catch (Exception e) {
            // bills already uploaded are still printed before the error is shown
            if (!submitted.isEmpty()) {
                emitter.onNext(submitted);
            }
            emitter.onError(e);
            return;
        }
        // The loading text appears only after both tabs went through, just before the list is
        // emitted.
        UiHelper.showLoadingMessage("单据已提交，正在打印...");
        emitter.onNext(submitted);
        emitter.onComplete();
    }

    private void submit(int type, Table rows, UUID billId, List<StockInDocument> submitted) throws Exception {
        // A null or empty tab makes no bill, so when both tabs are empty an empty list is emitted.
        if (rows == null || rows.getRowCount() <= 0) {
            return;
        }
        StockInDocument d = DbHelper.buildStockInDocument(type, rows, remark, billId, IdGenerator.emptyId(),
                IdGenerator.emptyId(), fragment.warehouse.id, fragment.supplier.id);
        ApiResult result = DbHelper.submitStockIn(d);
        // Any non-zero resultCode counts as a failure. Its message becomes the error text and
        // stops any further upload.
        if (result.resultCode != 0) {
            throw new Exception(result.message);
        }
        // The bill number is read from column rkdh of the first row of the first result table,
        // before the bill joins the list for printing.
        d.receiptNo = result.dataSet.getTable(0).getRow(0).getString("rkdh");
        submitted.add(d);
    }
}
