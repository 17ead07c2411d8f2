package app.stock.count;

import app.api.result.ApiResult;
import form.FormBuilder;
import observable.Observable;
import reactive.ObservableSource;
import app.sync.DataSyncManager;
import app.table.Row;
import app.util.CommonUtils;

import java.util.UUID;

public final class SubmitTask implements ObservableSource<Row> {
    public final Row item;

    public SubmitTask(Row item2) {
        this.item = item2;
    }

    @Override
    public final void subscribe(Observable.Emitter emitter) {
        UUID reportKey = this.item.getUuid("ID");
        try {
            FormBuilder form = new FormBuilder();
            form.put("pddzbid", reportKey.toString());
            ApiResult result = new DataSyncManager().callServiceApi("api_KgDataDownload2_kgCheckKCPDDSFSH", CommonUtils.encryptDes(form.toString()));
            if (result.resultCode == 0) {
                emitter.onNext(this.item);
                emitter.onComplete();
                return;
            }
            emitter.onError(new Throwable(result.message));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
