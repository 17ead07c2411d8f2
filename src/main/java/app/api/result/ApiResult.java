/*
 * Turns a JSON response string into a result code, message, result value and an optional dataset
 * of tables. The string constructor reads the top-level keys into a scratch instance, builds any
 * dataset, and only then copies the four fields onto this instance, so none of them is assigned if
 * parsing fails. Any failure, checked JSON exceptions included, leaves the constructor unwrapped
 * through rethrowUnchecked.
 */
package app.api.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.table.Dataset;
import app.table.Row;
import app.table.Table;

public final class ApiResult implements Serializable {
    public int resultCode = 0;
    public String message = "";
    public String resultValue = "";
    public Dataset dataSet = null;

    public ApiResult(){
    }

    public ApiResult(String s) {
        try {
            JSONObject jsonDataSet = null;
            JSONObject jsonObject = new JSONObject(s);
            ApiResult apiResult = new ApiResult();
            Iterator<?> keys = jsonObject.keys();
            while( keys.hasNext() ) {
                String key = (String)keys.next();
                // Keys are compared in lower case, so "ResultCode" and "resultcode" both set
                // resultCode; keys matching none of the four names are ignored.
                if (key.toLowerCase().equals(("resultcode").toLowerCase())) {
                    apiResult.resultCode = jsonObject.getInt(key);
                }
                else if (key.toLowerCase().equals(("resultValue").toLowerCase())) {
                    apiResult.resultValue = jsonObject.getString(key);
                }
                else if (key.toLowerCase().equals(("message").toLowerCase())) {
                    apiResult.message = jsonObject.getString(key);
                }
                else if (key.toLowerCase().equals(("dataset").toLowerCase())) {
                    jsonDataSet = jsonObject.getJSONObject(key);
                }
            }
            if( jsonDataSet != null ) {
                Dataset dataset = new Dataset();
                // Tables are fetched by derived names, one per key in the dataset object: "Table"
                // for index 0, then "Table1", "Table2" and so on. If a key breaks this pattern,
                // one derived name is missing and getJSONArray throws.
                for( int i = 0; i < jsonDataSet.length(); i++ ) {
                    Table table = new Table();
                    String name = "Table";
                    if( i != 0 ) name = name + i;
                    JSONArray jsonArray = jsonDataSet.getJSONArray(name);
                    if( jsonArray.length() != 0 ) {
                        // Columns come only from the first row's keys, and every row is read with
                        // getString on those fields, so a row lacking one of them throws. An empty
                        // array still adds a table, but one with no columns.
                        JSONObject item0 = jsonArray.getJSONObject(0);
                        Iterator<?> keys2 = item0.keys();
                        List<String> fields = new ArrayList<String>();
                        while( keys2.hasNext() ) {
                            String field = (String) keys2.next();
                            table.addColumn(field);
                            fields.add(field);
                        }
                        for (int r = 0; r < jsonArray.length(); r++) {
                            Row row = table.newRow();
                            JSONObject item = jsonArray.getJSONObject(r);
                            for (int c = 0; c < fields.size(); c++) {
                                row.setString(fields.get(c), item.getString(fields.get(c)));
                            }
                            table.addRow(row);
                        }
                    }
                    table.dataset = dataset;
                    dataset.tables.add(table);
                }
                apiResult.dataSet = dataset;
            }
            this.resultCode = apiResult.resultCode;
            this.message = apiResult.message;
            this.dataSet = apiResult.dataSet;
            this.resultValue = apiResult.resultValue;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
