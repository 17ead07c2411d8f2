/*
 * Background job that fetches the company record for the configured server and shows the company
 * name and server address on the login binding. It takes the text before the first dot of the
 * server address as a node key and asks DataHelper for the company info as JSON. It then rebuilds
 * that JSON into an ApiResult holding a Dataset of Tables and reads the gsmc column of the first
 * row. Any failure falls back to the company_name preference, and the name that is shown is always
 * saved back to that preference.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.result.ApiResult;
import app.sync.DataHelper;
import app.melrozo.config.AppConfig;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.PrefUtils;

public final class CompanyNameLoader implements Runnable {

    public final LoginFragment fragment;

    public CompanyNameLoader(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stays empty unless the whole lookup succeeds, so a failed lookup shows an empty server
        // address.
        String serverAddress = "";
        String companyName;
        try {
            String serverName = AppConfig.getServerAddress();
            if (serverName.equals("")) {
                // With no server configured nothing is fetched and the binding is left as it was.
                return;
            }
            // With no dot, indexOf gives -1 and substring throws, which the catch turns into the
            // cached-name fallback; a.b.c gives the node key a.
            int nodeNameEnd = serverName.indexOf('.');
            String nodeKey = serverName.substring(0, nodeNameEnd);

            String jsonStr = DataHelper.uploadCompanyInfo(this.fragment.mainActivity, nodeKey);
            JSONObject dsObj = null;
            ApiResult result = new ApiResult();
            JSONObject obj = new JSONObject(jsonStr);
            Iterator<String> iter = obj.keys();
            // Keys are matched case-insensitively, so resultCode, RESULTCODE and resultcode all
            // fill the same field; other keys are ignored.
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.toLowerCase().equals("resultcode".toLowerCase())) {
                    result.resultCode = obj.getInt(key);
                } else if (key.toLowerCase().equals("resultValue".toLowerCase())) {
                    result.resultValue = obj.getString(key);
                } else if (key.toLowerCase().equals("message".toLowerCase())) {
                    result.message = obj.getString(key);
                } else if (key.toLowerCase().equals("dataset".toLowerCase())) {
                    dsObj = obj.getJSONObject(key);
                }
            }

            if (dsObj != null) {
                Dataset ds = new Dataset();
                // Tables are read as Table, Table1, Table2 and so on, so three entries are read as
                // Table, Table1 and Table2; a key outside that pattern makes getJSONArray throw.
                for (int nTable = 0; nTable < dsObj.length(); nTable++) {
                    Table table = new Table();
                    String tableKey;
                    if (nTable == 0) {
                        tableKey = "Table";
                    } else {
                        tableKey = "Table" + nTable;
                    }

                    JSONArray arr = dsObj.getJSONArray(tableKey);
                    // Column names come from the first row only; an empty array still adds an
                    // empty table, so later table indexes stay in line with the JSON.
                    if (arr.length() != 0) {
                        JSONObject objRow = arr.getJSONObject(0);
                        Iterator<String> columns = objRow.keys();
                        ArrayList<String> colList = new ArrayList();

                        while (columns.hasNext()) {
                            String colName = columns.next();
                            table.addColumn(colName);
                            colList.add(colName);
                        }

                        for (int nRow = 0; nRow < arr.length(); nRow++) {
                            Row row = table.newRow();
                            JSONObject objJsonRow = arr.getJSONObject(nRow);

                            for (int nCol = 0; nCol < colList.size(); nCol++) {
                                // Every value is read with getString, so each row must carry all
                                // of the first row's columns or getString throws.
                                row.setString((String) colList.get(nCol), objJsonRow.getString((String) colList.get(nCol)));
                            }

                            table.addRow(row);
                        }
                    }

                    // Each table is linked back to its dataset before being added to it.
                    table.dataset = ds;
                    ds.tables.add(table);
                }

                result.dataSet = ds;
            }

            // Throws when the response had no dataset, no table or no row, which also ends in the
            // cached-name fallback.
            companyName = result.dataSet.getTable(0).getRow(0).getString("gsmc");
            if (companyName.equals("")) {
                companyName = PrefUtils.getPreferences().getString("company_name", "");
            }

            serverAddress = AppConfig.getServerAddress();
        } catch (Exception e) {
            companyName = PrefUtils.getPreferences().getString("company_name", "");
        }

        this.fragment.binding.setCompanyName(companyName);
        this.fragment.binding.setServerAddress(serverAddress);
        // Saving the shown name means a later failed lookup can still show the last known name.
        PrefUtils.putString("company_name", companyName);
    }
}
