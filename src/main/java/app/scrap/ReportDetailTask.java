/*
 * Downloads the detail lines of one bill, keyed by the row's id, when subscribed. A nonzero result
 * code becomes an error carrying the server's message.
 */
package app.scrap;

import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.table.Row;
import app.table.Table;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

//单据明细任务
public final class ReportDetailTask implements ObservableOnSubscribe<Table> {
    public final Row dataRow;

    public ReportDetailTask(Row dataRow) {
        this.dataRow = dataRow;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        //下载
        ApiResult api = c_2.p("api_KgDataDownload2_kgQueryCpbfdCbList",
                c_2.l(dataRow.getUuid("id"), new JsonObject(), "ckzbid"));

        // Zero is the only result code treated as success.
        if (api.resultCode == 0) {
            c_2.t(api.dataSet, 0, emitter);
        } else
            emitter.onError(new Throwable(api.message));
    }
}
