package app.scrap;

import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.table.Row;
import app.table.Table;

//单据明细任务
public final class ReportDetailTask implements e8.b_2<Table> {
    public final Row dataRow;

    public ReportDetailTask(Row dataRow) {
        this.dataRow = dataRow;
    }

    @Override
    public void a(n8.b_2.a_2 emitter) {
        //下载
        ApiResult api = c_2.p("api_KgDataDownload2_kgQueryCpbfdCbList",
                c_2.l(dataRow.getUuid("id"), new j3.o_2(), "ckzbid"));

        if (api.resultCode == 0) {
            c_2.t(api.dataSet, 0, emitter);
        } else
            emitter.c(new Throwable(api.message));
    }
}
