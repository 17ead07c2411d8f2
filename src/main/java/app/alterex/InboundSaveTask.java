/*
 * Submits an inbound audit for the bill held by the fragment. On subscription it first queries the
 * server with the fragment's requestId. If that succeeds, it builds a StockInDocument from the
 * fragment's fields and one StockInItem per entry row, uploads it DES-encrypted, then prints the
 * audit sheet and saves the document locally inside a database transaction. If the first query
 * fails, it deletes the local document with that id and fails with the server's message. A failed
 * upload fails with the upload message. The fragment's requestId, stockTypeId, printId, tentative
 * and entries must be set before subscribing.
 */
package app.alterex;

import androidx.fragment.app.u0_2;
import app.api.result.ApiResult;
import app.db.DbHelper;
import app.json.JsonUtil;
import app.melrozo.config.Globals;
import app.stock.model.StockInDocument;
import app.stock.model.StockInItem;
import app.table.Row;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import com.google.gson.JsonObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Rx save task for inbound audit.
 */
public final class InboundSaveTask implements ObservableOnSubscribe<Integer> {

    public final StockInAuditFragment fragment;
    public final String billNumber;

    public InboundSaveTask(StockInAuditFragment fragment, String billNumber) {
        this.fragment = fragment;
        this.billNumber = billNumber;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // Only a resultCode of 0 goes on to build and upload the document; any other value takes
        // the delete path at the end.
        ApiResult result = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryRKDZT",
                android.support.v4.media.c_2.l(fragment.requestId, new JsonObject(), "rkzbid"));

        if (result.resultCode == 0) {
            StockInDocument stockInDocument = new StockInDocument();
            stockInDocument.typeId = fragment.stockTypeId;
            stockInDocument.id = fragment.requestId;
            stockInDocument.examined = true;
            stockInDocument.companyId = Globals.salesmanId;
            stockInDocument.auditorName = Globals.appKey;
            stockInDocument.auditorId = Globals.defaultId;
            stockInDocument.supervisorIn = fragment.tentative;
            stockInDocument.receiptDate = CommonUtils.now();

            // Each row's amount is rounded to 2 places HALF_UP before it is added, while the items
            // keep the unrounded value: 1.005 and 2.004 sum to 1.01 + 2.00 = 3.01.
            BigDecimal totalAmount = BigDecimal.ZERO;
            String safeName = UiHelper.sanitizeFileName(billNumber);
            // Taken once, so generated ids for every row start from the same base time.
            Date now = new Date();

            // Incremented before use, so the first row uses 1, not 0.
            int rowIndex = 0;
            for (Row row : (ArrayList<Row>) fragment.entries.rows) {
                rowIndex++;
                StockInItem item = new StockInItem();

                UUID cbid = row.getUuid("cbid");

                BigDecimal amount = row.getDecimal("amount");
                totalAmount = totalAmount.add(amount.setScale(2, java.math.RoundingMode.HALF_UP));

                // Rows without an id get one derived from the current time, spaced per row
                if (cbid.equals(IdGenerator.emptyId())) {
                    // The offset is rowIndex * 10, so row 1 passes 10 and row 3 passes 30, giving
                    // each row a different time and so a different generated id.
                    cbid = IdGenerator.generateGuid(CommonUtils.addSeconds(rowIndex * 10, now));
                }
                item.id = cbid;
                item.stockInId = fragment.requestId;
                item.warehouseId = fragment.printId;
                item.productId = row.getUuid("ProductId");
                item.date = row.getDate("produceDate");
                item.quantity = row.getDecimal("quantity");
                // Type 205 stores quantity and amount negated
                if (fragment.stockTypeId == 205) {
                    item.quantity = item.quantity.negate();
                    item.amount = row.getDecimal("amount").negate();
                } else {
                    item.amount = row.getDecimal("amount");
                }
                item.unitPrice = row.getDecimal("price");
                item.costPrice = row.getDecimal("cbdj");
                item.note = row.getString("bz");
                item.operateDate = CommonUtils.now();
                item.purchaseId = row.getUuid("cgdcbid");
                stockInDocument.items.add(item);
            }

            // Negated once here, to match the per-item negation for type 205: a sum of 3.01 is
            // sent as -3.01.
            if (fragment.stockTypeId == 205) {
                stockInDocument.totalAmount = totalAmount.negate();
            } else {
                stockInDocument.totalAmount = totalAmount;
            }
            // The note holds the sanitized bill number, not the user's remark.
            stockInDocument.note = safeName;

            JsonObject upload = new JsonObject();
            // The document goes under key "rkzb", and the whole JSON string is encrypted before
            // upload.
            upload.add("rkzb", stockInDocument.toParams());
            ApiResult uploadResult = android.support.v4.media.c_2.p("api_KgDataUpload2_saveRKSH",
                    CommonUtils.encryptDes(upload.toString()));
            if (uploadResult.resultCode == 0) {
                // Printing runs before the local save. An exception from either one rolls back the
                // transaction and is not passed to the emitter.
                try {
                    StockInAuditFragment.printAuditSheet(fragment);
                    DbHelper.beginTransaction();
                    JsonUtil.save(stockInDocument);
                    DbHelper.commit();
                } catch (Exception e) {
                    DbHelper.rollback();
                }
                u0_2.m(1, emitter);
            } else {
                emitter.onError(new Throwable(uploadResult.message));
            }
        } else {
            // Only the id is set, so deletion targets the local document with the fragment's
            // requestId.
            StockInDocument stockInDocument2 = new StockInDocument();
            stockInDocument2.id = fragment.requestId;
            stockInDocument2.delete();
            emitter.onError(new Throwable(result.message));
        }
    }
}
