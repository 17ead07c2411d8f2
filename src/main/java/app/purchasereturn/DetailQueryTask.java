package app.purchasereturn;

import app.api.result.ApiResult;
import app.table.Table;

import java.util.UUID;

public final class DetailQueryTask implements e8.b_2<Table> {
    public final UUID detailId;

    public DetailQueryTask(UUID uuid) {
        detailId = uuid;
    }

    @Override
    public final void a(n8.b_2.a_2 emitter) {
        j3.o_2 formData = new j3.o_2();

        ApiResult httpResult = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryRKZBInfo",
                android.support.v4.media.c_2.l(detailId, formData, "rkzbid"));
        if (httpResult.resultCode == 0) {
            android.support.v4.media.c_2.t(httpResult.dataSet, 1, emitter);
        } else {
            emitter.c(new Throwable(httpResult.message));
        }
    }
}
