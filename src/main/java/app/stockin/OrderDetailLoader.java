/*
 * Fetches the server copy of one purchase order, using the row's "id" sent as DES-encrypted
 * "cgdzbid", and checks the document's status before accepting it. Statuses 803 and 804 are
 * rejected with a message. Any status of 802 or below replaces the local header and detail records
 * and then emits the original row and completes. API failures and thrown exceptions are both
 * reported through onError. The subscriber's schedulers decide which thread the network and
 * database work runs on.
 */
package app.stockin;

import app.api.result.ApiResult;
import app.db.DbHelper;
import app.stock.model.StockDocument;
import app.sync.DataSyncManager;
import app.table.Row;
import app.util.CommonUtils;

import java.util.UUID;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class OrderDetailLoader implements ObservableOnSubscribe<Row> {
    public final Row row;

    public OrderDetailLoader(Row row) {
        this.row = row;
    }

    @Override
    public void subscribe(ObservableEmitter<Row> observableEmitter) {
        JsonObject form = new JsonObject();
        form.addProperty("cgdzbid", row.getString("id"));
        try {
            String params = CommonUtils.encryptDes(form.toString());
            DataSyncManager manager = new DataSyncManager();

            ApiResult result = manager.callServiceApi("api_KgDataDownload2_kgQueryCGDZBinfo", params);
            if (result.resultCode == 0) {
                StockDocument document = DbHelper.parseDocument(result.dataSet);

                //单据状态 作废后不能入库
                int qty = document.quantity;
                // Only values above 802 reach the status checks; the saving branch below runs for
                // 802 and every lower value.
                if (qty > 802) {
                    if (qty == 803) {
                        observableEmitter.onError(new Throwable("单据已作废，无法入库。"));

                    }

                    if (document.quantity == 804) {
                        observableEmitter.onError(new Throwable("单据已入库，无法再次入库。"));

                    }
                } else {
                    // 清理当前单据记录数据
                    UUID uuid = row.getUuid("id");
                    // The header rows are deleted by id and the detail rows by zbid before saving,
                    // so the fresh document replaces the local records instead of adding to them.
                    DbHelper.delete("CG_CGDZB", " id = ?", new String[]{uuid.toString()});
                    DbHelper.delete("CG_CGDCB", " zbid = ?", new String[]{uuid.toString()});

                    DbHelper.saveStockDocument(document);

                    // The emitted value is the incoming row, not the parsed document; the
                    // subscriber reads its fields.
                    observableEmitter.onNext(row);
                    observableEmitter.onComplete();
                }

            } else {
                observableEmitter.onError(new Throwable(result.message));
            }

        } catch (Exception ex) {
            observableEmitter.onError(ex);
        }
    }
}
