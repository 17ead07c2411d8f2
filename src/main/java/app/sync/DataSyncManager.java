/*
 * Downloads master data from a server over HTTP POST and mirrors it into local SQLite tables, one
 * table at a time. Each download method gets an ApiResult, either from a task run on
 * CurrentApplication.executor or from callServiceApi. It rejects any non-zero resultCode and
 * builds a fixed list of destination Column names. It then passes the first returned Table to
 * replaceRows, replaceRowsByKey or replaceRowsWhere, each of which runs in its own DbHelper
 * transaction. runFullSync calls the downloads in a fixed order, prunes unreferenced category and
 * attachment rows, stores the sync time, and uses the static activeToken to decide how the loading
 * dialog and the refund list refresh behave.
 */
package app.sync;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrilor.melrozo.application.CurrentApplication;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.api.result.ApiResult;
import app.base.MultiCallbackDispatcher;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.melrozo.config.StatusType;
import app.main.MainActivity;
import app.poster.SyncRecord;
import app.prefs.SharedPrefsCompat;
import app.refund.RefundAuditFragment;
import app.table.Column;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.HttpClientHolder;
import app.util.IdGenerator;
import app.util.UiHelper;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import app.db.DbHelper;
import app.json.JsonUtil;

/**
 * Mixes static helpers, which need no instance, with instance methods that use host for UI calls
 * or are synchronized on the instance.
 */
public final class DataSyncManager {

    /**
     * Marker type with no members; runFullSync casts the stored token to MultiCallbackDispatcher
     * and reaches its RefundAuditFragment target.
     */
    public interface SyncToken {}

    /**
     * Activity passed to the loading, toast and alert helpers; it is null when the no-argument
     * constructor is used.
     */
    public MainActivity host;
    /**
     * Shared across all instances; when non-null, runFullSync skips opening its own loading
     * dialog, refreshes the fragment behind the token in its finally block, and then clears the
     * field.
     */
    public static SyncToken activeToken;

    /**
     * Upserts every source row into the table named by columnsJson, matching on the Id column:
     * each row's existing record is deleted and the row is inserted again. Unlike
     * replaceRowsWhere, rows absent from source are left untouched. The whole batch is one
     * transaction, so a failure on any row rolls back every earlier row as well.
     */
    public static void replaceRows(Table source, String columnsJson, String displayName, ArrayList destColumns) {
        SQLiteDatabase db = DbHelper.getDatabase();

        try {
            DbHelper.beginTransaction();

            // With no rows, no SQL is built and the transaction simply commits, so the table is
            // unchanged.
            if (source.getRowCount() > 0) {
                StringBuilder sql = new StringBuilder();

                //region 插入语句
                sql.append("INSERT");
                sql.append(" INTO ");
                sql.append(columnsJson);
                sql.append('(');

                // The column list and the placeholder list both come from destColumns in the same
                // order, so bind position k always matches the k-th listed column. For example,
                // ID, MC, SFZF gives INSERT INTO t(ID,MC,SFZF) values (?,?,?).
                int n = destColumns.size();
                if (n > 0) {
                    int index2 = 0;
                    Iterator<Column> it2 = destColumns.iterator();
                    while (it2.hasNext()) {
                        Column column = it2.next();
                        int i = index2 + 1;
                        sql.append(index2 > 0 ? "," : "");
                        sql.append(column.name);
                        index2 = i;
                    }
                }
                sql.append(") values (");
                // Emits exactly n placeholders, the first without a leading comma, so the values
                // list matches the column count.
                for (int j = 0; j < n; ++j) {
                    sql.append(j > 0 ? ",?" : "?");
                }
                sql.append(")");
                //endregion

                SQLiteStatement stmt = db.compileStatement(sql.toString());

                int rowCount = source.getRowCount();
                // The compiled statement is reused for every row; each pass rebinds all n
                // parameters before executing, so no value carries over from the previous row.
                for (int i = 0; i < rowCount; ++i) {
                    Row sourceRow = source.getRow(i);

                    // 逐个取出源表的数据，然后保存到目标表中
                    int index = 1;
                    // Values are taken from the source row by destination column name, so each
                    // destination name must also be a column the server returned. Android's
                    // bindString rejects a null value, so a null from getString aborts and rolls
                    // back the whole batch.
                    Iterator<Column> it2 = destColumns.iterator();
                    while (it2.hasNext()) {
                        Column column = it2.next();
                        stmt.bindString(index, sourceRow.getString(column.name));
                        index++;
                    }

                    //region 删除数据库中已经存在的记录
                    String varchar = " Id = ?";
                    // The delete removes any local record with the same Id before the insert,
                    // which makes repeated downloads of the same record replace it rather than
                    // duplicate it.
                    String[] strArray = {sourceRow.getString("Id")};
                    DbHelper.delete(columnsJson, varchar, strArray);
                    //endregion

                    stmt.executeInsert();
                }
            }

            // Committing only after every row lets the local table move from old to new data in a
            // single step.
            DbHelper.commit();
        } catch (RuntimeException e) {
            // Only RuntimeException is caught. It is rethrown with displayName in the text, and
            // only the original message is kept.
            DbHelper.rollback();
            throw new RuntimeException(String.format("同步%1$s失败。错误信息：%2$s", displayName, e.getMessage()));
        }
    }

    /**
     * Same upsert as replaceRows, but the match column is given by keyColumn. When includeAdded is
     * true, a row whose SFZF reads true is only deleted locally and not inserted again, so voided
     * server records disappear from the local table.
     */
    public static void replaceRowsByKey(Table source, String columnsJson, String displayName, ArrayList destColumns, String keyColumn, boolean includeAdded) {
        SQLiteDatabase db = DbHelper.getDatabase();

        try {
            DbHelper.beginTransaction();

            if (source.getRowCount() > 0) {
                StringBuilder sql = new StringBuilder();

                //region 插入语句
                sql.append("INSERT");
                sql.append(" INTO ");
                sql.append(columnsJson);
                sql.append('(');

                int n = destColumns.size();
                if (n > 0) {
                    int index2 = 0;
                    Iterator<Column> it2 = destColumns.iterator();
                    while (it2.hasNext()) {
                        Column column = it2.next();
                        int i = index2 + 1;
                        sql.append(index2 > 0 ? "," : "");
                        sql.append(column.name);
                        index2 = i;
                    }
                }
                sql.append(") values (");
                for (int j = 0; j < n; ++j) {
                    sql.append(j > 0 ? ",?" : "?");
                }
                sql.append(")");
                //endregion

                SQLiteStatement stmt = db.compileStatement(sql.toString());

                int rowCount = source.getRowCount();
                for (int i = 0; i < rowCount; ++i) {
                    Row sourceRow = source.getRow(i);

                    // 逐个取出源表的数据，然后保存到目标表中
                    int index = 1;
                    Iterator<Column> it2 = destColumns.iterator();
                    while (it2.hasNext()) {
                        Column column = it2.next();
                        stmt.bindString(index, sourceRow.getString(column.name));
                        index++;
                    }

                    //region 删除数据库中已经存在的记录
                    String varchar = " " + keyColumn + " = ?";
                    // The key value is read from the source row using the same keyColumn name that
                    // appears in the WHERE text.
                    String[] strArray = {sourceRow.getString(keyColumn)};
                    DbHelper.delete(columnsJson, varchar, strArray);
                    //endregion

                    // 开启标志时，已作废的记录只删除不再插入
                    if (sourceRow.getBoolean("SFZF") && includeAdded) {
                        // The delete for this key has already run, so skipping here leaves no
                        // local copy of the record; the bound values are overwritten on the next
                        // pass.
                        continue;
                    }
                    stmt.executeInsert();
                }
            }

            // Commit covers both the deletions and the inserts of every row.
            DbHelper.commit();
        } catch (RuntimeException e) {
            // Rolling back restores rows deleted earlier in this batch before the error is
            // reported.
            DbHelper.rollback();
            throw new RuntimeException(String.format("同步%1$s失败。错误信息：%2$s", displayName, e.getMessage()));
        }
    }

    /**
     * Leaves host null, which suits the static downloads and any call path that shows no
     * host-bound UI.
     */
    public DataSyncManager() {
        host = null;
    }

    /**
     * The given activity is used for the loading dialog, toasts and alerts in runFullSync.
     */
    public DataSyncManager(MainActivity host) {
        this.host = host;
    }

    /**
     * Builds the URL as the base URL for fullMethodName plus "/" plus fullMethodName. It never
     * throws: any exception, including a malformed URL or a network error, becomes an ApiResult
     * with resultCode -1 and the exception's message.
     */
    public final synchronized ApiResult callApi(String fullMethodName, String json) {
        ApiResult result;

        try {
            // JsonUtil.getBaseUrl receives the method name, so the host may depend on which method
            // is called.
            String url = JsonUtil.getBaseUrl(fullMethodName) + "/" + fullMethodName;

            result = postRequest(new URL(url), json);
        } catch (Exception ex) {
            result = new ApiResult();

            result.resultCode = -1;
            result.message = ex.getMessage();
        }

        return result;
    }

    /**
     * Maps an underscore-separated name to a three-segment path, for example
     * api_DataDownload2_downloadXsClda becomes base/api/DataDownload2/downloadXsClda. Unlike
     * callApi, failures propagate to the caller.
     */
    public final synchronized ApiResult callServiceApi(String serviceName, String json) {

        ApiResult result;

        // A limit of -1 keeps trailing empty parts. A name with fewer than three parts makes the
        // indexing below throw before the try block is reached.
        String[] strs = serviceName.split("_", -1);

        String url = JsonUtil.getBaseUrl(serviceName) + "/" + strs[0] + "/" + strs[1] + "/" + strs[2];

        try {

            // Checked exceptions such as IOException are rethrown unchanged through
            // rethrowUnchecked, without a wrapper, even though this method declares none.
            result = postRequest(new URL(url), json);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
        return result;
    }

    /**
     * Sends one JSON POST and turns the reply into an ApiResult. The request body carries the user
     * id, login name, device id and the URL-encoded payload, and HTTP status 200 is the only
     * status parsed as a result. Being synchronized on the instance, calls through the same
     * DataSyncManager run one at a time.
     */
    public final synchronized ApiResult postRequest(URL url, String json) throws IOException {
        // Lazily creates the shared OkHttpClient with a check, a lock on HttpClientHolder.class
        // and a second check, so concurrent first calls normally build only one client.
        if (HttpClientHolder.client == null) {
            synchronized (HttpClientHolder.class) {
                if (HttpClientHolder.client == null) {
                    HttpClientHolder.client = HttpClientHolder.createClient();
                }
            }
        }
        OkHttpClient client = HttpClientHolder.client;

        // Sends an empty string unless Globals.defaultId is set and differs from
        // IdGenerator.emptyId().
        String uuid = Globals.defaultId != null && !Globals.defaultId.equals(IdGenerator.emptyId()) ? Globals.defaultId.toString() : "";

        String loginName = "";
        try {
            // A failure to read the last login name is ignored and the request goes out with an
            // empty login name.
            loginName = AppConfig.getLastLoginName();
        } catch (Exception ignored) {
        }

        // 用于post的参数
        JsonObject formBuilder = new JsonObject();
        formBuilder.addProperty("yhid", uuid);
        formBuilder.addProperty("dlyhm", loginName);
        formBuilder.addProperty("mobileId", CommonUtils.getDeviceId());
        // The payload string is URL-encoded as UTF-8 before it is embedded as a JSON string
        // property, so the server receives it percent-encoded.
        formBuilder.addProperty("param", URLEncoder.encode(json, "UTF-8"));

        MediaType mediaType = null;
        try {
            // MediaType.get throws IllegalArgumentException on a malformed type; in that case
            // mediaType stays null and the body is created without a content type.
            mediaType = MediaType.get("application/json;charset=utf-8");
        } catch (IllegalArgumentException ignored) {
        }
        // The JSON object is serialized once here; the Content-Type header added below is set
        // explicitly either way.
        RequestBody body = RequestBody.create(mediaType, formBuilder.toString());

        // 创建请求
        Request.Builder reqBuilder = new Request.Builder();

        // 指定url
        String str = url.toString();
        reqBuilder.url(str);

        // 指定json数据
        reqBuilder.addHeader("Content-Type", "application/json");
        reqBuilder.addHeader("fxRequest", "android");

        // 指定post么
        reqBuilder.method("POST", body);
        Response response = null;

        // A blocking call that runs on the calling thread. Network failures surface as IOException
        // to the caller.
        response = client.newCall(reqBuilder.build()).execute();

        // The body is read in full before the status check, so error responses are consumed as
        // well; the text is used only on status 200.
        String jsonString = response.body().string();

        ApiResult result;

        // code必须是200
        if (response.code() != 200) {
            // On a non-200 status the body is not parsed as an ApiResult.
            result = new ApiResult();
            // Encodes the HTTP status as a negative code, for example 503 becomes -503, which
            // keeps it apart from the 0 success code and the -1 used by callApi.
            result.resultCode = -response.code();
            result.message = "http code = " + response.code() + "，message = " + response.message();
        } else {
            // The ApiResult constructor parses the body into resultCode, message and dataSet.
            result = new ApiResult(jsonString);
        }

        return result;
    }

    /**
     * Downloads measurement units and upserts them into XS_JLDW keyed by ID, keeping voided rows
     * because includeAdded is false.
     */
    public static void downloadMeasureUnits() {
        try {
            DownloadUnitTask task = new DownloadUnitTask();
            // Runs the request on the shared executor and waits at most 20 seconds. A
            // TimeoutException, or an ExecutionException from the task, is rethrown unchecked by
            // the catch below.
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            // Any non-zero resultCode stops the method before the local table is touched, so
            // previously stored units stay unchanged.
            if (result.resultCode != 0) {
                throw new Exception("计量单位:" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            // Only the first table of the returned dataset is used.
            Table table = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)......", "计量单位", table.getRowCount()));

            // These names serve both as local column names and as lookup keys into each server
            // row.
            String[] fields = new String[]{"ID", "JLDWMC", "PX", "SFZF"};
            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // Upserts by ID; local rows missing from the server response are kept.
            replaceRowsByKey(table, "XS_JLDW", "计量单位", destColumns, "ID", false);
        } catch (Exception e) {
            // rethrowUnchecked rethrows the caught exception itself, so checked exceptions reach
            // the caller unwrapped.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads the product archive and upserts it into XS_CPDA by ID. The column list is the
     * widest in this class, and every name must exist in the server's table.
     */
    public static void downloadProductArchives() {
        try {
            DownloadProductTask task = new DownloadProductTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("商品档案：" + result.message);
            }

            Table table = result.dataSet.getTable(0);

            // Both loading messages are set back to back, so only the second one, with the row
            // count, is normally seen.
            UiHelper.showLoadingMessage("正在下载商品档案......");

            ArrayList destColumns = new ArrayList();

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "商品档案", table.getRowCount()));
            // Column names are bound in this order; mixed-case names such as spsx are used exactly
            // as written in the SQL and for the row lookup.
            String[] destColumns2 = new String[]{"ID", "CPLBID", "CPBM", "CPBH", "CPMC", "GGXH", "TM", "ZJTM", "ZJM",
                    "ZJJLDWID", "LSJLDWID", "ZLHSBL", "DWZL", "DHBS", "PJZL", "JG", "CBJG", "BZQ", "TQYJTS", "SFJLCP",
                    "SFZF", "SLJFXS", "JEJFXS", "DKWLX", "ZCPID", "ZDSJ", "ZJLDWID", "ZJHSBL", "SFXP", "SFZD", "SFBP",
                    "ZDWTM", "spsx", "ywycbj", "sffkwglkc", "CFWZ", "SLV"};

            destColumns.clear();

            for (String s : destColumns2) {
                destColumns.add(new Column(s));
            }
            // includeAdded is false, so voided products remain stored with their SFZF value.
            replaceRowsByKey(table, "XS_CPDA", "商品档案", destColumns, "ID", false);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads product categories into XS_CPLB. The cleanup in runFullSync later removes
     * categories that no product references.
     */
    public static void downloadProductCategories() {
        try {
            DownloadCategoryTask task = new DownloadCategoryTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("商品类别：" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "商品类别", table.getRowCount()));

            String[] fields = new String[]{"ID", "FLBID", "QTBM", "CPLBMC", "PX", "SFZF"};
            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // Upserts by ID, keeping voided rows.
            replaceRowsByKey(table, "XS_CPLB", "商品类别", destColumns, "ID", false);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads suppliers and upserts them into XS_GYS.
     */
    public static void downloadSuppliers() {
        try {
            DownloadSupplierTask task = new DownloadSupplierTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("供应商：" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "供应商", table.getRowCount()));

            String[] fields = new String[]{"ID", "GYSMC", "ZJM", "DQYE", "SFZF"};
            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // The key is passed as "Id" while the column list uses "ID", so row.getString receives
            // "Id" for the key value.
            replaceRowsByKey(table, "XS_GYS", "供应商", destColumns, "Id", false);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads customer archives into XS_KHDA. The category and attachment cleanup in runFullSync
     * relies on these rows.
     */
    public static void downloadCustomers() {
        try {
            DownloadCustomerArchiveTask task = new DownloadCustomerArchiveTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("客户档案：" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "客户档案", table.getRowCount()));

            // Includes location fields Latitude and Longitude; all values are bound as strings.
            String[] fields = new String[]{"ID", "KHLBID", "CLID", "QYID", "KHBH", "KHMC", "ZJM", "LXR", "YZBM",
                    "XXDZ", "DH", "CZ", "DZYJ", "BZ", "SFZF", "SPKH", "KHYE", "Latitude", "Longitude", "XLID",
                    "KHJFXS", "YWYID"};

            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            replaceRowsByKey(table, "XS_KHDA", "客户档案", destColumns, "ID", false);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads enumeration parameters into XT_MJCS. The md flag controls only whether the
     * progress message is shown.
     */
    public static void downloadEnumParams(boolean md) {
        try {
            DownloadSalesTypeTask task = new DownloadSalesTypeTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("枚举参数：" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table = result.dataSet.getTable(0);

            // When md is false the loading text is left as it was.
            if (md) {
                UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "枚举参数", table.getRowCount()));
            }

            String[] fields = new String[]{"ID", "FID", "MC", "XGDM", "BZ", "PX", "SFZF", "JGB", "LX"};

            destColumns.clear();
            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // includeAdded is true, so enumeration rows the server marks voided through SFZF are
            // deleted locally and not reinserted.
            replaceRowsByKey(table, "XT_MJCS", "枚举参数", destColumns, "ID", true);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads the brand to product mapping into XS_PPCPDY, removing voided mappings.
     */
    public static void downloadBrandProductMap() {
        try {
            DownloadBrandProductTask task = new DownloadBrandProductTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("品牌商品对应：" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table1 = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "品牌商品对应", table1.getRowCount()));

            String[] fields = new String[]{"Id", "GSID", "PPID", "CPID", "SFZF"};
            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // With includeAdded true, a voided mapping row only triggers a delete of its local
            // copy.
            replaceRowsByKey(table1, "XS_PPCPDY", "品牌商品对应", destColumns, "Id", true);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads brands into XS_PP with lower-case column names.
     */
    public static void downloadBrands() {
        try {
            DownloadBrandTask task = new DownloadBrandTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("品牌:" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table1 = result.dataSet.getTable(0);
            
            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "品牌", table1.getRowCount()));

            // Lower-case names here are used as given both in the SQL and for the row lookup.
            String[] fields = new String[]{"id", "ppmc", "sfzf"};
            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // Keeps voided brands, unlike the brand to product mapping.
            replaceRowsByKey(table1, "XS_PP", "品牌", destColumns, "Id", false);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads region prices into XS_QYJG, keyed by Id and keeping voided rows.
     */
    public static void downloadRegionPrices() {
        try {
            DownloadOrgTask task = new DownloadOrgTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("区域价格：" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table1 = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "区域价格", table1.getRowCount()));

            String[] fields = new String[]{"ID", "QYID", "CPID", "DJ", "SFZF"};
            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // Upserts each price by Id.
            replaceRowsByKey(table1, "XS_QYJG", "区域价格", destColumns, "Id", false);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads the region to customer assignment into XS_qykhhf, removing voided assignments.
     */
    public static void downloadRegionCustomerMap() {
        try {
            DownloadCustomerGroupTask task = new DownloadCustomerGroupTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("区域客户对应：" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "区域客户划分", table.getRowCount()));

            String[] fields = new String[]{"ID", "QYID", "KHID", "PPID", "SFZF"};
            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // The progress message above uses a different label from the one passed here, so
            // errors and progress name this data differently.
            replaceRowsByKey(table, "XS_qykhhf", "区域客户对应", destColumns, "Id", true);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads warehouses and replaces the whole XS_CK table, so warehouses missing from the
     * response are deleted locally.
     */
    public final void downloadWarehouses() {
        try {
            DownloadWarehouseArchiveTask task = new DownloadWarehouseArchiveTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("仓库档案：" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "仓库档案", table.getRowCount()));

            String[] fields = new String[]{"ID", "GSID", "CKMC", "SFZCK", "SFZF", "ZCCKID", "CKLX", "YWYID", "YXFKC"};
            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }

            // 服务端返回该列时才同步
            if (table.columnNames.contains("qyxnk")) {
                // The server table's column names decide whether qyxnk is included, so a response
                // without that column still inserts the other nine fields.
                destColumns.add(new Column("qyxnk"));
            }
            // replaceTable deletes every XS_CK row first, in the same transaction as the inserts.
            replaceTable(table, "XS_CK", "仓库档案", destColumns);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads regions and replaces the whole XS_QY table.
     */
    public final void downloadRegions() {
        try {
            DownloadEnterpriseTask task = new DownloadEnterpriseTask();
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception("区域：" + result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table1 = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "区域", table1.getRowCount()));

            String[] fields = new String[]{"id", "qymc", "px"};
            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // Full replacement: regions the server no longer returns are removed.
            replaceTable(table1, "XS_QY", "区域", destColumns);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads stock for one warehouse, or for every warehouse when warehouseId equals
     * IdGenerator.emptyId(). The choice decides whether the whole XS_KC table or only that
     * warehouse's rows are replaced.
     */
    public final void downloadInventory(UUID warehouseId) {
        try {
            DownloadStockTask task = new DownloadStockTask(warehouseId);
            ApiResult result = (ApiResult) CurrentApplication.executor.submit(task).get(20, TimeUnit.SECONDS);

            if (result.resultCode != 0) {
                throw new Exception(result.message);
            }

            ArrayList destColumns = new ArrayList();
            Table table1 = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "商品库存", table1.getRowCount()));

            String[] fields = new String[]{"ID", "GSID", "CKID", "CPID", "SCRQ", "KYKC", "XSKYKC", "ZRKC", "XSZRKC", "RKSL", "XSRKSL", "CKSL", "XSCKSL", "TZSL", "XSTZSL", "RQ", "YCKSL"};

            destColumns.clear();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }

            // runFullSync passes the empty id, which clears and refills all stock rows.
            if (warehouseId.equals(IdGenerator.emptyId())) {
                replaceTable(table1, "XS_KC", "商品库存", destColumns);
            } else {
                // Deletes only rows whose ckid matches the given warehouse, then inserts the new
                // rows; stock for other warehouses is unaffected.
                replaceRowsWhere(table1, "XS_KC", "商品库存", destColumns, "ckid = ?", new String[]{warehouseId.toString()});
            }
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Replaces the whole xs_clda table with the given rows. It is separate from the download so
     * any source Table with these columns can be stored.
     */
    public final void saveVehicles(Table datatable) {
        UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "车辆信息", datatable.getRowCount()));

        String[] fields = new String[]{"id", "CH", "lxr", "LXDH", "CC", "dw", "PSLX", "BZ", "px", "SFZF", "ckid", "rj"};

        ArrayList destColumns = new ArrayList();

        for (String name : fields) {
            destColumns.add(new Column(name));
        }

        // The display name differs from the progress label above and appears only in error
        // messages.
        replaceTable(datatable, "xs_clda", "车辆档案", destColumns);
    }

    /**
     * Requests vehicle data through callServiceApi with a list holding one map of the current
     * user's id, passed through CommonUtils.encryptDes, then stores it with saveVehicles.
     */
    public final void downloadVehicles() {
        try {
            // Globals.defaultId must be set; toString on a null id throws before any request is
            // made.
            HashMap parameters = new HashMap();
            parameters.put("yhid", Globals.defaultId.toString());

            ArrayList list = new ArrayList();
            list.add(parameters);

            String json = JsonUtil.toJson(list);

            try {
                UiHelper.showLoadingMessage("正在下载车辆信息......");

                // The JSON array is transformed by CommonUtils.encryptDes before it becomes the
                // param field of the POST body.
                String strJson = CommonUtils.encryptDes(json);

                String usCServiceName = "api_DataDownload2_downloadXsClda";

                // Runs on this instance and is synchronized with other service calls made through
                // it.
                ApiResult result = callServiceApi(usCServiceName, strJson);

                if (result.resultCode != 0) {
                    throw new Exception("车辆信息:" + result.message);
                }
                saveVehicles(result.dataSet.getTable(0));

            } catch (Exception e) {
                // Wraps any failure in a new Exception carrying only the prefixed message, so the
                // original type and stack trace are not passed on.
                throw new Exception("车辆信息" + e.getMessage());
            }
        } catch (Exception e) {
            // The wrapped checked Exception propagates unchanged to runFullSync.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Replaces the whole xs_yhckdy table with the given user to warehouse rows.
     */
    public final void saveUserWarehouses(Table datatable) {
        UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "用户仓库权限", datatable.getRowCount()));

        String[] fields = new String[]{"id", "yhid", "ckid", "px", "companyGuid"};

        ArrayList destColumns = new ArrayList();

        for (String name : fields) {
            destColumns.add(new Column(name));
        }

        // A full delete and insert in one transaction.
        replaceTable(datatable, "xs_yhckdy", "用户仓库对应", destColumns);
    }

    /**
     * Downloads the current user's warehouse permissions and stores them through
     * saveUserWarehouses.
     */
    public final void downloadUserWarehousePermissions() {
        try {
            HashMap parameters = new HashMap();
            parameters.put("yhid", Globals.defaultId.toString());

            ArrayList list = new ArrayList();
            list.add(parameters);

            String json = JsonUtil.toJson(list);

            try {
                UiHelper.showLoadingMessage("正在下载用户仓库权限......");

                String strJson = CommonUtils.encryptDes(json);

                String usCServiceName = "api_DataDownload2_downloadXsYhckdy";

                ApiResult result = callServiceApi(usCServiceName, strJson);

                if (result.resultCode != 0) {
                    throw new Exception("用户仓库权限:" + result.message);
                }
                saveUserWarehouses(result.dataSet.getTable(0));

            } catch (Exception e) {
                throw new Exception("用户仓库权限：" + e.getMessage());
            }
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Replaces the whole xs_yhppdy table with the given user to brand rows.
     */
    public final void saveUserBrands(Table datatable) {
        UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "用户品牌权限", datatable.getRowCount()));

        String[] fields = new String[]{"Id", "yhid", "PPID", "SFZF", "GXSJ", "CompanyGuid"};

        ArrayList destColumns = new ArrayList();

        for (String name : fields) {
            destColumns.add(new Column(name));
        }

        replaceTable(datatable, "xs_yhppdy", "用户品牌权限", destColumns);
    }

    /**
     * Downloads user brand permissions. It loads the xs_yhppdy sync record but always requests
     * from the fixed date 2000-01-01, then stores the time taken before the request.
     */
    public final void downloadUserBrandPermissions() {
        try {
            // The record is used only to store the new time after a successful save.
            SyncRecord lastSync = DataHelper.loadSyncTime("xs_yhppdy");

            // Captured before the request is sent, so the stored time is not later than the moment
            // the data was requested.
            Date newTime = CommonUtils.now();

            HashMap parameters = new HashMap();
            parameters.put("yhid", Globals.defaultId.toString());
            // A fixed date rather than lastSync.syncTime, so the server is asked for the full set
            // each time, matching the full table replace in saveUserBrands.
            parameters.put("gxsj", "2000-01-01");

            ArrayList list = new ArrayList();
            list.add(parameters);

            String json = JsonUtil.toJson(list);

            try {
                UiHelper.showLoadingMessage("正在下载用户品牌权限......");

                String strJson = CommonUtils.encryptDes(json);

                String usCServiceName = "api_DataDownload2_downloadXSYHPPDY";

                ApiResult result = callServiceApi(usCServiceName, strJson);

                if (result.resultCode != 0) {
                    throw new Exception("用户品牌权限" + result.message);
                }
                saveUserBrands(result.dataSet.getTable(0));

                // 保存时间
                lastSync.setSyncTime(newTime);

                // Only reached when the download and the save both succeeded, so a failed sync
                // leaves the previous time stored.
                DataHelper.saveSyncTime(lastSync);

            } catch (Exception e) {
                // Errors are rewrapped with the prefix, and the new Exception carries the message
                // only.
                throw new Exception("用户品牌权限" + e.getMessage());
            }
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Replaces the whole xs_yhywydy table with the given user to salesperson rows.
     */
    public final void saveUserBusinessStaff(Table datatable) {
        UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "用户业务员权限", datatable.getRowCount()));

        String[] fields = new String[]{"Id", "yhid", "ywyid", "px", "CompanyGuid"};

        ArrayList destColumns = new ArrayList();

        for (String name : fields) {
            destColumns.add(new Column(name));
        }

        replaceTable(datatable, "xs_yhywydy", "用户业务员权限", destColumns);
    }

    /**
     * Downloads user to salesperson permissions since the last stored sync time, then replaces the
     * local table and saves the new time.
     */
    public final void downloadUserBusinessPermissions() {
        try {
            SyncRecord lastSync = DataHelper.loadSyncTime("xs_yhywydy");

            Date newTime = CommonUtils.now();

            HashMap parameters = new HashMap();
            parameters.put("yhid", Globals.defaultId.toString());
            // lastSync.syncTime is cast to String, so it must already hold text or null.
            parameters.put("gxsj", (String) lastSync.syncTime);

            ArrayList list = new ArrayList();
            list.add(parameters);

            String json = JsonUtil.toJson(list);

            try {
                UiHelper.showLoadingMessage("用户业务员权限......");

                json = CommonUtils.encryptDes(json);
                // This service name has a different middle segment from the others, so the request
                // goes to a different path.
                String usCServiceName = "api_KgDataDownload2_downloadXsYhywydy";

                ApiResult result = callServiceApi(usCServiceName, json);

                if (result.resultCode != 0) {
                    throw new Exception("用户业务员权限:" + result.message);
                }
                saveUserBusinessStaff(result.dataSet.getTable(0));

                // 保存时间
                lastSync.setSyncTime(newTime);

                DataHelper.saveSyncTime(lastSync);

            } catch (Exception e) {
                throw new Exception("用户业务员权限:" + e.getMessage());
            }
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads permission rows changed since the last sync time recorded for XT_YHZQXS and merges
     * them into that table by CDID.
     */
    public final void downloadUserRights() {
        try {
            UiHelper.showLoadingMessage("正在下载用户权限...");

            HashMap parameters = new HashMap();

            // 获得最后同步记录
            SyncRecord lastSync = DataHelper.loadSyncTime("XT_YHZQXS");
            parameters.put("yhid", Globals.defaultId.toString());
            // Sends the stored time, so only changes since the last successful run are requested;
            // that is why the rows are merged by key instead of replacing the table.
            parameters.put("gxsj", (String) lastSync.syncTime);

            ArrayList list = new ArrayList();
            list.add(parameters);
            String json = JsonUtil.toJson(list);

            UiHelper.showLoadingMessage("正在下用户权限......");

            // 更新时间
            Date now = CommonUtils.now();
            // The new time is taken before the call; it is saved only after the merge succeeds.
            ApiResult result = callServiceApi("api_DataDownload2_downloadXtYhzqxs", CommonUtils.encryptDes(json));

            if (result.resultCode != 0) {
                throw new Exception("用户权限" + result.message);
            }

            Table datatable = result.dataSet.getTable(0);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)......", "用户权限", datatable.getRowCount()));

            String[] fields = new String[]{"ID", "YHZID", "CDID", "CompanyGuid", "Field1", "Field2", "Field3", "Field4",
                    "Field5", "Field6", "Field7", "Field8", "Field9", "Field10", "Field11", "Field12", "Field13", "Field14",
                    "Field15", "Field16", "Field17", "Field18", "Field19", "Field20", "sfzf", "gxsj"};

            ArrayList destColumns = new ArrayList();

            for (String name : fields) {
                destColumns.add(new Column(name));
            }
            // Keyed on CDID, so each CDID keeps at most one row from this merge, and rows with
            // SFZF true are removed because includeAdded is true.
            replaceRowsByKey(datatable, "XT_YHZQXS", "用户权限", destColumns, "CDID", true);

            // 保存时间
            lastSync.setSyncTime(now);

            // Not reached on any exception above, so a failed run requests the same range again
            // next time.
            DataHelper.saveSyncTime(lastSync);

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Downloads pending inbound documents for one user and document id and stores header rows in
     * xs_rkzb and detail rows in xs_rkcb. It returns true only when both saves finish; a non-zero
     * resultCode or any exception returns false instead of throwing.
     */
    public final boolean downloadPendingInbound(UUID userId, UUID billId) {
        String paramsJson;

        // The date and page index are fixed, so only the first page from that date onward is
        // requested.
        HashMap<String, String> params = new HashMap<>();
        params.put("yhid", userId.toString());
        params.put("rkzbid", billId.toString());
        params.put("rq", "2000-01-01");
        // pageIndex is sent as the string "1", like every other value in this map.
        params.put("pageIndex", "1");

        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(params);
        paramsJson = JsonUtil.toJson(list);
        UiHelper.showLoadingMessage("正在下载入库待审核单据......");

        try {
            paramsJson = CommonUtils.encryptDes(paramsJson);

            String ServiceName = "api_DataDownload2_downloadXsRkzbKg";
            // A separate instance is created for the call, so it does not hold this object's lock
            // while the request runs.
            ApiResult result = new DataSyncManager(host).callServiceApi(ServiceName, paramsJson);

            if (result.resultCode != 0) {
                // A server error is reported only as false; the message is not kept.
                return false;
            }
            Dataset dataSet = result.dataSet;

            // 主表信息
            Table datatable = dataSet.getTable(0);
            // 明细表信息
            Table detailTable = dataSet.getTable(1);

            ArrayList destColumns1;

            // 删除待保存单据信息
            for (Row row : (ArrayList<Row>) datatable.rows) {
                // Detail rows are deleted per header id before saving, so detail lines the server
                // no longer returns for a document do not remain. These deletes run outside the
                // transactions that replaceRows opens.
                String rkzbid = row.getString("id");
                String sql = "delete from xs_rkcb where rkzbid = ?";
                DbHelper.execSql(sql, new String[]{rkzbid});
            }

            //region 下载字段
            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "入库待审核单据主信息", datatable.getRowCount()));

            // Header columns; replaceRows matches existing rows by the Id column.
            String[] columns = new String[]{"Id", "CGDID", "CKCKID", "RKCKID", "GYSID", "RKLXID", "RQ", "HJJE", "SFK", "YFK", "YH", "BZ", "CZR", "IsExamine", "SFSC", "GSID", "SHSFSC", "SHSJ", "SHR", "SHRID", "RKDH"};

            destColumns1 = new ArrayList();

            for (String fieldName : columns) {
                Column destColumn = new Column();
                destColumn.name = fieldName;
                destColumns1.add(destColumn);
            }
            //endregion

            // 保存表信息
            replaceRows(datatable, "xs_rkzb", "入库待审核单据", destColumns1);

            UiHelper.showLoadingMessage(String.format("正在同步%1$s(%2$s)...", "入库待审核单据明细", detailTable.getRowCount()));

            //region 下载字段
            destColumns1.clear();
            // The same list object is cleared and refilled for the detail table.
            String[] columns2 = new String[]{"Id", "RKZBID", "RKCKID", "CPID", "SCRQ", "SL", "DJ", "CBDJ", "JE", "SFSC", "BZ", "CGDCBID", "CZRQ"};

            for (String fieldName : columns2) {
                Column destColumn = new Column();
                destColumn.name = fieldName;
                destColumns1.add(destColumn);
            }
            //endregion

            replaceRows(detailTable, "xs_rkcb", "入库待审核单据明细", destColumns1);
            // Both tables are stored, each in its own transaction; if the detail save fails after
            // the header save, the headers stay saved.
            return true;
        } catch (Exception e) {
            // Any exception, including the wrapped one from replaceRows, is printed and the method
            // returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rethrows any Throwable without declaring or wrapping it: the cast to the type variable T is
     * erased at runtime, so checked exceptions pass through unchanged. It never returns normally;
     * the return type only lets callers write throw rethrowUnchecked(e).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * A null whereClause makes the delete remove every row of the table before the inserts.
     */
    public final synchronized void replaceTable(Table source, String columnsJson, String displayName, ArrayList destColumns) {
        replaceRowsWhere(source, columnsJson, displayName, destColumns, null, null);
    }

    /**
     * Deletes the rows matching whereClause and whereArgs, then inserts every source row in one
     * transaction. A failure therefore restores the deleted rows. The method is synchronized on
     * the instance, so two replacements through the same object do not interleave their
     * transactions.
     */
    public final synchronized void replaceRowsWhere(Table source, String tableName, String displayName, ArrayList destColumns, String whereClause, String[] whereArgs) {
        try {
            DbHelper.beginTransaction();

            //region 删除
            DbHelper.delete(tableName, whereClause, whereArgs);
            //endregion

            if (source.getRowCount() > 0) {
                // The column list and placeholders are built only when there are rows to insert;
                // with an empty source the delete still runs and is committed.
                StringBuilder sql = new StringBuilder();

                //region 插入语句
                sql.append("INSERT INTO ");
                sql.append(tableName);
                sql.append("(");

                int index1 = 0;
                Iterator<Column> it = destColumns.iterator();
                while (it.hasNext()) {
                    Column column = it.next();
                    sql.append(index1 > 0 ? "," : "");
                    sql.append(column.name);
                    index1++;
                }
                sql.append(")");

                sql.append(" VALUES(");
                for (int i = 0; i < destColumns.size(); ++i) {
                    sql.append(i > 0 ? ",?" : "?");
                }
                sql.append(")");
                //endregion

                SQLiteStatement stmt = DbHelper.getDatabase().compileStatement(sql.toString());

                // One compiled statement is reused and fully rebound for every row.
                int rowCount = source.getRowCount();
                for (int i = 0; i < rowCount; ++i) {
                    Row sourceRow = source.getRow(i);

                    // 逐个取出源表的数据，然后保存到目标表中
                    int index2 = 0;
                    // Positions are incremented before binding, so they start at 1 as SQLite
                    // parameters require.
                    Iterator<Column> it2 = destColumns.iterator();
                    while (it2.hasNext()) {
                        Column column = it2.next();
                        index2++;
                        stmt.bindString(index2, sourceRow.getString(column.name));
                    }
                    stmt.executeInsert();
                }
            }

            // Commit makes the delete and the inserts visible together.
            DbHelper.commit();
        } catch (RuntimeException e) {
            // Rollback undoes the delete too, so a failed sync leaves the previous rows in place.
            DbHelper.rollback();
            throw new RuntimeException(String.format("同步%1$s失败。错误信息：%2$s", displayName, e.getMessage()));
        }
    }

    /**
     * Runs a full download in a fixed order, then cleans up orphaned rows and files and records
     * the sync time. It returns false if any download throws and true otherwise, even when the
     * cleanup fails. The finally block always closes the loading dialog and, if activeToken is
     * set, refreshes the pending list behind it.
     */
    public final boolean runFullSync() {
        try {
            // With a token present, the dialog is assumed to be shown by the caller and only its
            // message is updated.
            if (activeToken == null) {
                UiHelper.showLoading(host, "数据同步", "正在进行数据下载，请稍候......");
            }

            // Runs before any download.
            DataHelper.purgeOldRecords();

            UiHelper.showLoadingMessage("正在进行数据下载...");

            // 用于保存同步时间
            Date newTime = new Date(System.currentTimeMillis());

            // Each download commits its own transaction, so when a later one fails the tables
            // already downloaded keep their new data.
            try {
                UiHelper.showLoadingMessage("正在下载基础数据......");
                // The product archive is downloaded after categories and brands. Customers, region
                // prices and suppliers follow, and stock comes last among the base data.
                downloadMeasureUnits();
                downloadProductCategories();
                downloadBrands();
                downloadProductArchives();
                downloadWarehouses();

                downloadEnumParams(true);
                downloadBrandProductMap();

                downloadCustomers();

                downloadRegionPrices();
                downloadRegionCustomerMap();
                downloadRegions();

                downloadSuppliers();
                // The empty id selects a full stock replace instead of one warehouse.
                downloadInventory(IdGenerator.emptyId());

                // 枚举参数
                DataHelper.mjcsCache = DbHelper
                        .query(" SELECT * FROM XT_MJCS WHERE FID = ?", new String[]{String.valueOf(StatusType.XSLX.code)})
                        .getTable(0);

                // The enumeration cache just above is read from XT_MJCS, so it needs
                // downloadEnumParams to run first. These permission downloads use callServiceApi
                // on this instance rather than the executor.
                downloadUserRights();
                downloadVehicles();
                downloadUserWarehousePermissions();
                downloadUserBrandPermissions();

                downloadUserBusinessPermissions();
            } catch (Exception e) {
                // The failing step's message, including its label prefix, is shown as a toast.
                String errMessage = "更新数据时出错。" + e.getMessage();
                UiHelper.toastOnUiThread(host, errMessage);
                UiHelper.dismissLoading();

                // Returning here still runs the finally block, which clears activeToken after
                // refreshing its fragment.
                return false;
            }

            try {
                // Reported before the cleanup, so a later cleanup failure is reported separately.
                DataHelper.reportError("同步数据成功", Globals.serverUrl + "于" + new Date() + "同步数据成功。");
                // The category and attachment cleanup runs in one transaction that is rolled back
                // as a whole on a RuntimeException.
                DbHelper.beginTransaction();

                // Removes customer categories that no customer references, but only among rows
                // whose flbid is not the fixed id written in the SQL.
                String catemp = "delete from xs_khlb where id not in ( select khlbid from xs_khda ) and flbid<>'00000000-0000-0000-0000-000000000000';  ";
                DbHelper.execSql(catemp);

                // Removes categories whose flbid is that fixed id and whose id no other row names
                // as its flbid. It runs after the statement above, so parents whose children were
                // all just removed are also deleted.
                catemp = "delete from xs_khlb where id not in("
                        + "select flbid from xs_khlb "
                        + "\twhere flbid <>'00000000-0000-0000-0000-000000000000' ) and flbid = '"
                        + "00000000-0000-0000-0000-000000000000';  ";

                DbHelper.execSql(catemp);

                // Same two-step pruning for product categories against the product archive.
                catemp = "delete from xs_cplb where id not in ( select cplbid from xs_cpda ) and flbid<>'"
                        + "00000000-0000-0000-0000-000000000000'; ";

                DbHelper.execSql(catemp);

                // Second step for product categories: rows carrying the fixed flbid that no
                // remaining category points to are deleted.
                catemp = " delete from xs_cplb where id not in( "
                        + "\tselect flbid from xs_cplb where flbid <>'00000000-0000-0000-0000-000000000000' ) and flbid = '"
                        + "00000000-0000-0000-0000-000000000000'; ";

                DbHelper.execSql(catemp);

                // 清理主记录已不存在的附件文件及其记录
                String sql = "SELECT A.ID,A.FileName,A.FileAddress,0 result FROM attachment A "
                        + "WHERE A.AttachmentTypeId = 2501 AND A.ZBID NOT IN (SELECT ID FROM XS_KHDA) "
                        + "AND A.ZBID NOT IN (SELECT ID FROM XS_KHDATEMP) "

                        + "UNION ALL " + "SELECT A.ID, A.FileName,A.FileAddress,0 result FROM attachment A "
                        + "WHERE A.AttachmentTypeId = 2502 AND A.ZBID NOT IN (SELECT ID FROM XS_KHPDZB) "

                        + "UNION ALL " + "SELECT A.ID, A.FileName,A.FileAddress,0 result FROM attachment A "
                        + "WHERE A.AttachmentTypeId = 2504 AND SFSC = 1 AND A.ZBID NOT IN (SELECT ID FROM XS_CPDA) "

                        + "UNION ALL " + "SELECT A.ID, A.FileName,A.FileAddress,0 result FROM attachment A "
                        + "WHERE (A.AttachmentTypeId = 2508 OR A.AttachmentTypeId = 2509) AND SFSC = 1 AND A.ZBID NOT IN (SELECT ID FROM XS_YWYKQCB) ";

                // Each arm selects attachments of one type number whose owner id is absent from
                // the matching table, and every row starts with result 0.
                Table localTable = DbHelper.query(sql).getTable(0);

                // An attachment whose file is missing, or whose deletion throws IOException, never
                // reaches setTextFromResource, so its record is not selected by the findRows call
                // below.
                for (Row row : (ArrayList<Row>) localTable.rows) {
                    String filePath = row.getObject("fileAddress").toString();
                    File file = new File(filePath);

                    // Only existing files are deleted; a failed deletion is printed and the loop
                    // continues.
                    if (file.exists()) {
                        try {
                            FileUtils.deleteFile(file);
                            // Reached only after FileUtils.deleteFile returned without throwing.
                            row.setTextFromResource(1, "result");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // findRows(1, "result") takes the same arguments as setTextFromResource above, and
                // only the rows it returns have their Attachment records deleted.
                Iterator<Row> it = localTable.findRows(1, "result").iterator();

                while (it.hasNext()) {
                    Row row = it.next();

                    UUID id = row.getUuid("ID");
                    // Deletes each record by its ID inside the cleanup transaction.
                    DbHelper.execSql("DELETE FROM Attachment WHERE id = ?", new String[]{id.toString()});
                }
                // Commit keeps the category pruning and the record deletions together, although
                // the file deletions above cannot be undone by a rollback.
                DbHelper.commit();
            } catch (RuntimeException e) {
                // The cleanup failure is reported and the method goes on to store the sync time
                // and return true.
                DbHelper.rollback();
                UiHelper.dismissLoading();
                DataHelper.reportError("清除类别失败", e.getMessage() + "\n" + e.getMessage());
            }

            // 保存同步时间
            AppConfig.setUpdateTime(CommonUtils.formatDate(newTime, "yyyy-MM-dd HH:mm:ss"));

            // The update time stored just above is newTime, captured before the first download,
            // formatted as yyyy-MM-dd HH:mm:ss.
            UiHelper.dismissLoading();

            // The alert reads the value back from AppConfig rather than using newTime directly.
            UiHelper.showAlert(host, "数据下载成功。最后更新时间为：" + AppConfig.getUpdateTime());

            String tt = CommonUtils.currentDateTime();

            // lastSyncDataTime is a separate value taken now, after all downloads and the cleanup.
            SharedPreferences.Editor editor = CurrentApplication.getPrefs().prefs.edit();
            editor.putString("lastSyncDataTime", tt);

            // 优先用 apply 异步保存，不可用时退回 commit
            try {
                // A null cached method is treated like a missing apply and leads to commit.
                Method applyMethod = SharedPrefsCompat.applyMethod;
                if (applyMethod == null) {
                    throw new NoSuchMethodException();
                }
                try {
                    // Invokes apply on the editor by reflection; any invocation failure is turned
                    // into NoSuchMethodException so the commit fallback below handles it.
                    applyMethod.invoke(editor);
                } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                    throw new NoSuchMethodException(applyMethod.getName());
                }
            } catch (NoSuchMethodException e) {
                // commit writes synchronously on the calling thread.
                editor.commit();
            }

            // true means every download succeeded; the cleanup may still have been rolled back.
            return true;
        } finally {
            // Runs on success, on the early return and on any exception, so the dialog never stays
            // open.
            UiHelper.dismissLoading();

            // activeToken must be a MultiCallbackDispatcher whose target is a RefundAuditFragment,
            // otherwise the casts throw ClassCastException here. loadPendingList(true) runs
            // whether the sync succeeded or not.
            if (activeToken != null) {
                ((RefundAuditFragment) ((MultiCallbackDispatcher) activeToken).target).loadPendingList(true);

                // The token is cleared after the refresh, so the next run without a token opens
                // its own loading dialog.
                if (activeToken != null) {
                    activeToken = null;
                }
            }
        }
    }
}
