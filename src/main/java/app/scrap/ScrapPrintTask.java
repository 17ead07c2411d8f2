package app.scrap;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ScrapPrintTask implements ObservableOnSubscribe<Void> {
    public final ScrapDetailFragment fragment;

    public ScrapPrintTask(ScrapDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws JSONException {
        // The print id is sent as its string form inside a JSON object, and the whole payload is
        // encrypted before the call.
        UUID printId = this.fragment.printId;
        app.sync.DataSyncManager sync = new app.sync.DataSyncManager();
        JSONObject roots = new JSONObject();
        roots.put("printid", printId.toString());
        app.api.result.ApiResult ret = sync.callServiceApi("api_DataDownload2_getDJNR", app.util.CommonUtils.encryptDes(roots.toString()));
        // Printing from the server record happens only on result code 0 with at least one row;
        // every other outcome falls back to the locally built receipt, after which completion is
        // signalled on the emitter.
        if (ret.resultCode == 0) {
            app.table.Table data = ret.dataSet.getTable(0);
            if (data.getRowCount() > 0) {
                app.util.UiHelper.printOrderRecord(data.getRow(0), this.fragment.getActivity());
                emitter.onComplete();
                return;
            }
        }
        ScrapDetailFragment.printReceipt(this.fragment);
        emitter.onComplete();
        return;
    }
}
