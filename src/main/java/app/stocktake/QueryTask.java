package app.stocktake;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.table.Table;
import app.util.CommonUtils;

public final class QueryTask implements e8.b_2<Table> {
    public final String query;

    public QueryTask(String query) {
        this.query = query;
    }

    @Override
    public final void a(n8.b_2.a_2 emitter) {
        j3.o_2 formBody = new j3.o_2();
        formBody.g("yhid", Globals.defaultId.toString());
        formBody.g("queryStr", query);
        ApiResult result = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryPDCKList",
                CommonUtils.encryptDes(formBody.toString()));
        if (result.resultCode == 0) {
            android.support.v4.media.c_2.t(result.dataSet, 0, emitter);
        } else {
            emitter.c(new Throwable(result.message));
        }
    }
}
