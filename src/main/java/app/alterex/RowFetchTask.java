package app.alterex;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import forms.FormBuilder;
import app.stock.model.StockInDocument;
import rxcore.EmitterSource;
import rxops.TaskObservable;
import app.sync.DataSyncManager;
import app.table.Row;
import app.util.CommonUtils;

import java.util.UUID;

public final class RowFetchTask implements EmitterSource<Row> {
    public final StockInAuditFragment2 fragment;
    public final Row row;

    public RowFetchTask(StockInAuditFragment2 fragment, Row row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public final void run(TaskObservable.Emitter emitter) {
        UUID id = this.row.getUuid("id");
        try {

            FormBuilder form = new FormBuilder();
            form.put("rkzbid", id.toString());

            String requestData = CommonUtils.encryptDes(form.toString());

            DataSyncManager syncer = new DataSyncManager();
            ApiResult apiResult = syncer.callServiceApi("api_KgDataDownload2_kgQueryRKDZT", requestData);

            if (apiResult.resultCode != 0) {

                if (apiResult.resultValue.equalsIgnoreCase("1")
                        ||apiResult.resultValue.equalsIgnoreCase("2")) {
                    StockInDocument doc = new StockInDocument();
                    doc.id = id;
                    doc.delete();

                    emitter.onError(new Throwable(apiResult.message));
                    return;
                }
            } else {

                DataSyncManager syncer2 = new DataSyncManager(fragment.hostActivity);
                if (!syncer2.downloadPendingInbound(Globals.defaultId, row.getUuid("id"))) {
                    return;
                }
            }

            Row result = row;
            emitter.onNext(result);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
