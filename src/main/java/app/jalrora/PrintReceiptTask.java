/*
 * Prints the receipt of the detail screen's bill. It asks the print-content API with the bill id
 * as printid, prints the first returned row through UiHelper.printOrderRecord and completes. No
 * rows or a nonzero result code ends the stream with an error message instead.
 */
package app.jalrora;

import app.api.result.ApiResult;
import app.sync.DataSyncManager;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrintReceiptTask implements ObservableOnSubscribe<Void> {
    public final BaseJalroRaDetailFragment fragment;

    public PrintReceiptTask(BaseJalroRaDetailFragment self) {
        fragment = self;
    }

    @Override
    public void subscribe(ObservableEmitter<Void> emitter) throws JSONException {
        UUID orderId = fragment.billId;
        DataSyncManager dbManager = new DataSyncManager();
        JSONObject params = new JSONObject();
        params.put("printid", orderId.toString());
        // The service is called through a new DataSyncManager, with the JSON passed through
        // CommonUtils.encryptDes.
        ApiResult result = dbManager.callServiceApi("api_DataDownload2_getDJNR",
                CommonUtils.encryptDes(params.toString()));

        if (result.resultCode == 0) {
            Table rows = result.dataSet.getTable(0);
            // Only the first row is printed; any further rows are ignored.
            if (rows.getRowCount() > 0) {
                Row record = rows.getRow(0);
                UiHelper.printOrderRecord(record, fragment.getActivity());
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable("没有找到要打印单据的小票内容，请到后台打印。"));
            }
        } else {
            emitter.onError(new Throwable(result.message));
        }
    }
}
