/*
 * Runs one company-data request as a Callable. The service name goes to c_2.p together with the
 * value c_2.l builds from Globals.salesmanId, an empty JSON object and the key "gsid", and the
 * returned ApiResult decides between returning a record and throwing.
 */
package app.sync;

import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.stock.model.EmptyRecord;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

/**
 * 描述：获取公司信息。
 */
public final class GsDataDownloader implements Callable<EmptyRecord> {
    @SuppressWarnings({"AvoidThrowingRawExceptionTypes"})
    @Override
    public EmptyRecord call() throws Exception {
        final JsonObject params = new JsonObject();
        final ApiResult result =
                c_2.p("api_DataDownload2_downloadGSDA", c_2.l(Globals.salesmanId, params, "gsid"));
        // Result code 0 is success; only then are the first table and its first row read.
        if (result.resultCode == 0) {
            final Dataset companyDataSet = result.dataSet;
            final Table gsmxbTable = companyDataSet.getTable(0);
            final Row companyInfo = gsmxbTable.getRow(0);
            final EmptyRecord gs = new EmptyRecord();
            // 字段只被读取，返回的记录不携带这些值
            companyInfo.getUuid("Id");
            companyInfo.getString("gsmc");
            companyInfo.getBoolean("sfzgs");
            companyInfo.getDecimal("alilat");
            companyInfo.getDecimal("alilng");
            companyInfo.getString("company_config");
            companyInfo.getString("pzt_config");
            return gs;
        }
        // Any other result code reaches the caller of call as a plain Exception carrying the
        // result message.
        throw new Exception(result.message);
    }
}
