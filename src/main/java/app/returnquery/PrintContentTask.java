/*
 * Runs as an Rx source that fetches the print content for the fragment's printId from the server
 * and prints it. The id is wrapped in JSON, passed through CommonUtils.encryptDes and sent to
 * api_DataDownload2_getDJNR. A zero result code with at least one row prints that first row; any
 * other outcome falls back to ReturnPrintFragment.printBill. Completion is signalled in both
 * cases.
 */
package app.returnquery;

import app.api.result.ApiResult;

import app.sync.DataSyncManager;

import app.table.Table;

import app.util.UiHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PrintContentTask implements ObservableOnSubscribe<Void> {
    public final ReturnPrintFragment fragment;

    public PrintContentTask(ReturnPrintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter<Void> emitter) throws JSONException {
        UUID id = fragment.printId;
        DataSyncManager sync = new DataSyncManager();
        JSONObject json = new JSONObject();
        json.put("printid", id.toString());
        String data = CommonUtils.encryptDes(json.toString());
        ApiResult apiResult = sync.callServiceApi("api_DataDownload2_getDJNR", data);
        Table bill;
        // The table is assigned inside the condition only when resultCode is 0, so a failed
        // result's data set is never read.
        if (apiResult.resultCode == 0 && (bill = apiResult.dataSet.getTable(0)).getRowCount() > 0) {
            UiHelper.printOrderRecord(bill.getRow(0), fragment.getActivity());
        } else {
            ReturnPrintFragment.printBill(fragment);
        }
        emitter.onComplete();
    }
}
