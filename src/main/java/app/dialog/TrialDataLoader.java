/*
 * Fetches the company's trial data and turns it into a local configuration file. call() sends the
 * upload request through DataHelper and parses the JSON reply into an ApiResult with its tables.
 * On a zero result code it saves the company name to preferences and writes an XML config naming
 * the server host and company ID to privateConfigPath. Any other code shows the server message in
 * an alert and returns false. As a Callable, it can be waited on with a timeout.
 */
package app.dialog;

import app.api.result.ApiResult;
import app.melrozo.config.AppConfig;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.PrefUtils;
import app.util.UiHelper;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrialDataLoader implements Callable<Boolean> {
    @Override
    public Boolean call() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        String resultText = DataHelper.uploadCompanyInfo((MainActivity) UiHelper.currentActivity, "tiyan");
        ApiResult apiResult = new ApiResult();
        JSONObject rootObject = new JSONObject(resultText);
        // Top-level keys are matched case-insensitively, so ResultCode, resultcode and RESULTCODE
        // all fill resultCode; unrecognised keys are skipped.
        Iterator<String> it = rootObject.keys();
        JSONObject dataSetJson = null;
        while (it.hasNext()) {
            String key = it.next();
            String lowerKey = key.toLowerCase();
            if (lowerKey.equals("resultcode".toLowerCase())) {
                apiResult.resultCode = rootObject.getInt(key);
            } else if (lowerKey.equals("resultValue".toLowerCase())) {
                apiResult.resultValue = rootObject.getString(key);
            } else if (lowerKey.equals("message".toLowerCase())) {
                apiResult.message = rootObject.getString(key);
            } else if (lowerKey.equals("dataset".toLowerCase())) {
                dataSetJson = rootObject.getJSONObject(key);
            }
        }
        if (dataSetJson != null) {
            Dataset dataSet = new Dataset();
            // Table names are derived from position: index 0 reads "Table", index 1 "Table1",
            // index 2 "Table2". A dataset with three keys must use exactly those names, or
            // getJSONArray throws JSONException.
            for (int tblIndex = 0; tblIndex < dataSetJson.length(); ++tblIndex) {
                Table table = new Table();
                String tableKey = "Table";
                if (tblIndex != 0) {
                    tableKey = "Table" + tblIndex;
                }
                JSONArray rowsArray = dataSetJson.getJSONArray(tableKey);
                if (rowsArray.length() != 0) {
                    // Columns come from the first row's keys only. Every later row must carry each
                    // of them or getString throws, while extra keys in later rows are ignored.
                    Iterator<String> innerKeys = rowsArray.getJSONObject(0).keys();
                    ArrayList columns = new ArrayList();
                    while (innerKeys.hasNext()) {
                        String columnName = (String) innerKeys.next();
                        table.addColumn(columnName);
                        columns.add(columnName);
                    }
                    for (int ix = 0; ix < rowsArray.length(); ++ix) {
                        Row row = table.newRow();
                        JSONObject rowObject = rowsArray.getJSONObject(ix);
                        for (int colIndex = 0; colIndex < columns.size(); ++colIndex) {
                            row.setString((String) columns.get(colIndex),
                                    rowObject.getString((String) columns.get(colIndex)));
                        }
                        table.addRow(row);
                    }
                }
                // An empty array still adds a table with no columns or rows, keeping table
                // positions aligned with their key suffixes.
                table.dataset = dataSet;
                dataSet.tables.add(table);
            }
            apiResult.dataSet = dataSet;
        }
        if (apiResult.resultCode == 0) {
            // Reads gsmc and companyId from the first row of the first table, so a success reply
            // must include at least one row there.
            String name = apiResult.dataSet.getTable(0).getRow(0).getString("gsmc");
            String companyId = apiResult.dataSet.getTable(0).getRow(0).getString("companyId");
            PrefUtils.putString("company_name", name);
            String configXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Application>\n  <Config>\n    <!--  服务器地址   -->\n    <ServerAddress Address=\"" + AppConfig.getHost("demo.example") + "\"/>\n    <!--  默认最后一次登录用户名  -->\n    <LastLogin Name=\"\"/>\n    <!--  打印机MAC地址  -->\n    <PrinterMac MacAddress=\"0022580002b0\"/>\n    <CompanyID ID=\"" + companyId + "\"/>\n  <Device Type=\"1\"/>\n</Config>\n</Application>\n";
            String prefix = "";
            String fullXml = prefix + configXml;
            try {
                // ConfigDownloadCallback later treats the existence of this path as the sign that
                // setup succeeded.
                Writer writer = new FileWriter(AppConfig.privateConfigPath);
                writer.write(fullXml);
                writer.flush();
                writer.close();
            } catch (Exception e) {
            }
            return Boolean.TRUE;
        }
        UiHelper.showAlert((MainActivity) UiHelper.currentActivity, apiResult.message);
        return Boolean.FALSE;
    }
}
