package app.stocktake;

import java.util.Date;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.table.Table;
import app.util.CommonUtils;

public final class CheckDataLoader implements e8.b_2<Table> {
    public final String dateText;

    public CheckDataLoader(String str) {
        this.dateText = str;
    }

    @Override
    public final void a(n8.b_2.a_2 emitter) {
        Date date = CommonUtils.parseDateAuto(this.dateText);

        j3.o_2 t = new j3.o_2();
        t.g("yhid", Globals.userId.toString());
        t.g("kssj", CommonUtils.formatDay(date));

        String data = CommonUtils.encryptDes(t.toString());

        ApiResult result = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryKCPDCXZBList", data);
        if (result.resultCode == 0) {
            android.support.v4.media.c_2.t(result.dataSet, 0, emitter);
        } else {
            emitter.c(new Throwable(result.message));

        }

    }
}
