package app.jalrora;

import app.api.result.ApiResult;
import app.table.Table;

import java.util.UUID;

/**
 * Queries one bill's detail rows by its id.
 */
public final class DetailQueryTask implements e8.b_2<Table> {
    public final UUID billId;

    public DetailQueryTask(UUID id) {
        billId = id;
    }

    @Override
    public void a(n8.b_2.a_2 emitter) {
        // 调用API查询。
        j3.o_2 params = new j3.o_2();
        ApiResult json = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryRKZBInfo",
                android.support.v4.media.c_2.l(billId, params, "rkzbid"));
        if (json.resultCode == 0) {
            // Table index 1 of the result holds the detail rows, while the list query uses index
            // 0.
            android.support.v4.media.c_2.t(json.dataSet, 1, emitter);
        } else {
            emitter.c(new Throwable(json.message));
        }
    }
}
