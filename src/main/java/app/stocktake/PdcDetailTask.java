package app.stocktake;

import java.util.ArrayList;

import app.api.result.ApiResult;
import app.table.Row;
import app.table.Table;

public final class PdcDetailTask implements e8.b_2<Table> {
    public final OrderDetailBaseFragment fragment;

    public PdcDetailTask(OrderDetailBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(n8.b_2.a_2 emitter) {
        ApiResult ar = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryKCPDCXCBList",
                android.support.v4.media.c_2.l(this.fragment.orderId, new j3.o_2(), "pdzbid"));
        if (ar.resultCode == 0) {
            fragment.dataTable = ar.dataSet.getTable(0);
            if (!fragment.isAudited) {
                for (Row row : (ArrayList<Row>) fragment.dataTable.rows) {
                    int sl = row.getInt("PDSL");
                    row.setTextFromResource(sl, "spsl");
                }
            }
            emitter.e(fragment.dataTable);
            emitter.b();
        } else {
            emitter.c(new Throwable(ar.message));
        }
    }
}
