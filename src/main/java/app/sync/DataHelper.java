/*
 * Static helpers that sit between the app's local database (through DbHelper) and its remote
 * service API. Local work covers price, stock and count queries, lookups for pick lists, and
 * transactional wipes and purges. Remote calls build a JsonObject form, encrypt it with
 * CommonUtils.encryptDes and send it through DataSyncManager.callServiceApi, through c_2.p, or as
 * a hand-written multipart POST; the result is an ApiResult whose resultCode 0 means success.
 * Shared state is the lazily filled mjcsCache, the Globals fields that supply user ids, and the
 * sys_sjgx table, which loadSyncTime and saveSyncTime use and clearAllTables empties.
 */
package app.sync;

import android.content.ContentValues;

import androidx.fragment.app.u0_2;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.api.result.ApiResult;
import app.melrozo.config.BillType;
import app.melrozo.config.StatusType;
import app.table.Dataset;
import app.table.Table;
import app.db.DbHelper;
import app.json.JsonUtil;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.poster.SyncRecord;
import app.util.CommonUtils;

public final class DataHelper {

  /**
   * XT_MJCS rows filtered by the XSLX status code, loaded on first use by getXlsxRemark and then
   * reused on every later call; nothing in this class reloads or clears it.
   */
  public static Table mjcsCache;

  /**
   * Returns the not-voided XT_MJCS rows with LX 0, plus a constant ISCHECK column that is 0 on
   * every row.
   */
  public static Table queryDefaultSettings() {
    String whereClause = "SELECT *, 0 ISCHECK FROM XT_MJCS WHERE LX = ? and sfzf = 0 ";
    String[] paramArray = { String.valueOf(0) };
    return DbHelper.query(
      whereClause, paramArray
    ).getTable(0);
  }

  /**
   * Deletes every row from the listed tables inside one transaction and returns true, or rolls all
   * of it back and returns false if any delete throws. Because sys_sjgx is in the list,
   * loadSyncTime falls back to its default date for every id after a successful wipe.
   */
  public static boolean clearAllTables() {
    final String[] tables = new String[] {
      "xt_yh",
      "xs_ywyda",
      "xs_txxx",
      "xs_tj",
      "xs_qyjg",
      "xs_ppkhye",
      "xs_ppcpdy",
      "xs_yhppdy",
      "xs_pp",
      "xs_khmb",
      "xs_khlb",
      "xs_khda",
      "xs_kc",
      "xs_jldw",
      "xs_cxcb",
      "xs_cxzb",
      "xs_cpda",
      "xs_cplb",
      "xs_ck",
      "CG_CGDZB",
      "CG_CGDCB",
      "xs_khdhkc",
      "xs_qykhhf",
      "XT_MJCS",
      "XS_GYS",
      "sys_sjgx"
    };
    try {
      DbHelper.beginTransaction();
      for (int i = 0; i < tables.length; ++i) {
        // Table names come only from the fixed array above, so formatting them into the SQL takes
        // no outside input.
        DbHelper.execSql(String.format("delete from %s", tables[i]));
      }
      DbHelper.commit();
      return true;
    } catch (Exception ignored) {
      DbHelper.rollback();
      return false;
    }
  }

  /**
   * Looks up a price from XS_QYJG joined through XS_QYKHHF for this customer, product and
   * supplier. A null or zero result counts as "not found" and triggers the second query.
   */
  public static BigDecimal queryUnitPrice(UUID customerId, UUID productId, UUID supplierId) {
    BigDecimal unitPrice = DbHelper.queryDecimal(
      "SELECT a.dj FROM XS_QYJG A  inner JOIN xs_qykhhf B ON B.QYID = A.QYID WHERE B.KHID = ? AND A.CPID = ? and b.ppid = ?",
      new String[]{customerId.toString(), productId.toString(), supplierId.toString()});

    if (unitPrice == null || unitPrice.compareTo(BigDecimal.ZERO) == 0) {
      // The fallback keeps the customer and product but matches a fixed PPID literal instead of
      // supplierId. It may also return null, which is passed back to the caller unchanged.
      unitPrice = DbHelper.queryDecimal(
        "SELECT DJ FROM XS_QYJG A inner JOIN XS_QYKHHF B ON B.QYID = A.QYID WHERE B.KHID = ? AND A.CPID = ? AND B.PPID = '00000000-0000-0000-0000-000000000000'",
        new String[]{customerId.toString(), productId.toString()});
    }

    return unitPrice;
  }

  /**
   * Returns ZERO rather than null when the product has no JG value, so callers can do arithmetic
   * without a null check.
   */
  public static BigDecimal queryProductPrice(UUID productId) {
    BigDecimal price = DbHelper.queryDecimal("SELECT JG FROM XS_CPDA WHERE ID = ?", new String[]{productId.toString()});
    return price == null ? BigDecimal.ZERO : price;
  }

  /**
   * Available stock is ZRKC + RKSL - CKSL + TZSL - YCKSL summed over matching rows. For example,
   * 10 + 5 - 3 + 0 - 2 gives 10. The WHERE clause fixes CPID and SCRQ, so the GROUP BY yields at
   * most one group, for one warehouse and one production date.
   */
  public static int queryAvailableStock(UUID productId, UUID warehouseId, Date productionDate) {
    String sql = " SELECT SUM(ZRKC+RKSL-CKSL+TZSL- ycksl) KYKC FROM  XS_KC WHERE CPID = ? AND CKID = ? AND SCRQ = ? GROUP BY CPID,SCRQ";
    // The date is formatted to a day string so it compares equal to SCRQ as stored; a time part
    // would stop rows from matching.
    String[] params = new String[]{productId.toString(), warehouseId.toString(), app.util.CommonUtils.formatDay(productionDate)};
    return DbHelper.queryInt(sql, params);
  }

  /**
   * Shortcut that files the body under a fixed RxJava2 label used as the user name.
   */
  public static void reportException(String body) {
    reportError("RxJava2异常", body);
  }

  /**
   * Fire-and-forget: SysLogWriter runs on the IO scheduler, and both subscriber callbacks are
   * empty, so neither the result nor an error reaches the caller.
   */
  public static void reportError(String userName, String body) {
    SysLogWriter syncLog = new SysLogWriter(userName, body);

    Observable.create(syncLog).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe(result -> { }, error -> { });
  }

  /**
   * Sends the default user id and a day-formatted date range to the service. It returns an empty
   * Dataset, never null, when the server reports a nonzero resultCode or anything throws.
   */
  public static Dataset downloadRecordsByDate(Date beginDate, Date endDate) {
    JsonObject form = new JsonObject();
    form.addProperty("yhid", app.melrozo.config.Globals.defaultId.toString());
    form.addProperty("ksrq", app.util.CommonUtils.formatDay(beginDate));
    form.addProperty("jsrq", app.util.CommonUtils.formatDay(endDate));

    String ciphertext = null;
    try {
      ciphertext = app.util.CommonUtils.encryptDes(form.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      DataSyncManager sync = new DataSyncManager();

      ApiResult info = sync.callServiceApi("api_KgDataDownload2_kgQueryCpbfdRqList", ciphertext);
      if (info.resultCode != 0) {
        return new Dataset();
      } else {
        return info.dataSet;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return new Dataset();
    }
  }

  /**
   * Same request pattern as downloadRecordsByDate, with the bill type and the warehouse number
   * added as "type" and "cklxid". Encryption and the call share one try, so a failure in either
   * yields an empty Dataset without logging.
   */
  public static Dataset downloadDeliveryRecords(int billType, int warehouse, Date beginDate, Date endDate) {
    JsonObject form = new JsonObject();
    form.addProperty("yhid", app.melrozo.config.Globals.defaultId.toString());
    form.addProperty("type", billType);
    form.addProperty("ksrq", app.util.CommonUtils.formatDay(beginDate));
    form.addProperty("jsrq", app.util.CommonUtils.formatDay(endDate));
    form.addProperty("cklxid", warehouse);

    String ciphertext;
    try {
      ciphertext = app.util.CommonUtils.encryptDes(form.toString());

      DataSyncManager sync = new DataSyncManager();

      ApiResult info = sync.callServiceApi(
        "api_KgDataDownload2_queryPeiSongBeiHuoRqList", ciphertext);
      if (info.resultCode != 0) {
        return new Dataset();
      } else {
        return info.dataSet;
      }
    } catch (Exception e) {
      return new Dataset();
    }
  }


  /**
   * Unlike the other download methods, failures are not hidden here: encryption errors propagate,
   * and a nonzero resultCode becomes an Exception carrying the server's message.
   */
  public static Dataset downloadStockInRecords(int billType, Date beginDate, Date endDate) throws Exception {
    JsonObject form = new JsonObject();
    form.addProperty("yhid", app.melrozo.config.Globals.defaultId.toString());

    form.addProperty("ksrq", app.util.CommonUtils.formatDay(beginDate));
    form.addProperty("jsrq", app.util.CommonUtils.formatDay(endDate));
    form.addProperty("rklxid", billType);
    String ciphertext = app.util.CommonUtils.encryptDes(form.toString());

    ApiResult info = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryRkzbRqList", ciphertext);
    if (info.resultCode != 0) {
      throw new Exception(info.message);
    } else {
      return info.dataSet;
    }
  }

  /**
   * Reads the last sync time stored for an id in sys_sjgx. When no row exists, the record gets
   * "1900-01-01", so a caller asking "changed since" receives everything.
   */
  public static SyncRecord loadSyncTime(String id) {
    app.table.Dataset infoSet = DbHelper.query("select * from sys_sjgx where id = ?", new String[]{id});
    app.table.Table infoTable = infoSet.getTable(0);

    SyncRecord info = new SyncRecord(4);
    if (infoTable.getRowCount() <= 0) {
      info.id = id;
      info.syncTime = "1900-01-01";
    } else {
      app.table.Row row1 = infoTable.getRow(0);
      info.id = id;
      info.syncTime = row1.getString("gxsj");
    }

    return info;
  }

  /// 保存数据更新时间
  public static void saveSyncTime(SyncRecord info) {
    // Upsert in two steps: look up the row by id, then insert it if absent or update only gxsj if
    // present. The two steps do not share a transaction.
    app.table.Dataset infoSet = DbHelper.query("select * from sys_sjgx where id = ?", new String[]{(String) info.id});
    app.table.Table infoTable = infoSet.getTable(0);

    android.content.ContentValues values1 = new android.content.ContentValues();
    if (infoTable.getRowCount() <= 0) {
      values1.put("id", (String) info.id);
      values1.put("gxsj", (String) info.syncTime);
      DbHelper.insert("sys_sjgx", values1);
    } else {
      values1.put("gxsj", (String) info.syncTime);
      DbHelper.update("sys_sjgx", values1, "id = ?", new String[]{(String) info.id});
    }
  }

  /**
   * Runs OrderStateChecker on the shared executor and waits at most 20 seconds. When the wait
   * expires, TimeoutException reaches the caller, and Future.get does not cancel the task.
   */
  public static ApiResult runWithTimeout(final UUID id) throws InterruptedException, ExecutionException, TimeoutException {
    OrderStateChecker checker = new OrderStateChecker(id);
    Future result = CurrentApplication.executor.submit(checker);
    ApiResult state = (ApiResult) result.get(20, TimeUnit.SECONDS);
    return state;
  }

  /**
   * Same as downloadRecordsByDate except the caller chooses the user id, which is sent as "yhid".
   */
  public static Dataset downloadBillContents(UUID userId, Date beginDate, Date endDate) {
    JsonObject form = new JsonObject();
    form.addProperty("yhid", userId.toString());
    form.addProperty("ksrq", app.util.CommonUtils.formatDay(beginDate));
    form.addProperty("jsrq", app.util.CommonUtils.formatDay(endDate));

    String ciphertext = null;
    try {
      ciphertext = app.util.CommonUtils.encryptDes(form.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      DataSyncManager sync = new DataSyncManager();

      ApiResult info = sync.callServiceApi("api_DataDownload2_listDjnrRq", ciphertext);
      if (info.resultCode != 0) {
        return new Dataset();
      } else {
        return info.dataSet;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return new Dataset();
    }
  }

  /**
   * Queues the upload on the IO scheduler and returns at once. Nothing is emitted, and no error
   * handler is attached to the subscription.
   */
  public static void uploadBillContent(UUID customerId, String customerName, String billContent, String billType, int printCount, UUID PrintId) {
    ObservableOnSubscribe<Void> source = new ObservableOnSubscribe<Void>() {
      @Override
      public final void subscribe(ObservableEmitter<Void> emitter) throws Exception {
        app.util.IdGenerator.emptyId();
        app.util.CommonUtils.defaultDate();
        app.util.IdGenerator.emptyId();
        app.util.IdGenerator.emptyId();
        app.util.IdGenerator.emptyId();
        // A fresh id and the current time are taken when the Observable is subscribed, not when
        // uploadBillContent is called.
        UUID id = app.util.IdGenerator.newId();
        Date dateNow = new Date();
        UUID currentCustomerId = customerId;
        String currentCustomerName = customerName;
        String currentbillContent = billContent;
        String currentbillType = billType;
        int currentPrintCount = printCount;
        UUID currentPrintId = PrintId;
        UUID orderId = app.melrozo.config.Globals.defaultId;
        String deviceId = app.util.CommonUtils.getDeviceId();

        DataSyncManager sync = new DataSyncManager();

        JsonObject form = new JsonObject();
        form.addProperty("id", id.toString());
        form.addProperty("rq", app.util.CommonUtils.formatDateTime(dateNow));
        form.addProperty("khid", currentCustomerId.toString());
        form.addProperty("khmc", currentCustomerName);
        form.addProperty("djnr", currentbillContent);
        form.addProperty("djlx", "" + currentbillType);
        // Bill type and print count are sent as strings, and "sfsc" is fixed at "1".
        form.addProperty("dycs", "" + currentPrintCount);
        form.addProperty("qm", "");
        form.addProperty("printid", currentPrintId.toString());
        form.addProperty("mobileid", deviceId);
        form.addProperty("yhid", orderId.toString());
        form.addProperty("sfsc", "1");

        // The ApiResult is discarded, so the caller cannot tell whether the server accepted the
        // upload.
        sync.callServiceApi("api_DataDownload2_uploadDJNR", app.util.CommonUtils.encryptDes(form.toString()));
      }
    };

    Observable.create(source).subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * Blocks the calling thread for up to 10 seconds while the request runs on the shared executor.
   * It returns the first table on success; on a server error, timeout or exception it shows a
   * toast and returns null, so callers must check for null.
   */
  public static app.table.Table fetchBillDetail(UUID billId) {
    Callable<ApiResult> task = new Callable<ApiResult>() {
      @Override
      public final ApiResult call() {
        return android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryCpbfdCbList",
          android.support.v4.media.c_2.l(billId, new JsonObject(), "ckzbid"));
      }
    };

    Future<ApiResult> result = CurrentApplication.executor.submit(task);

    try {
      ApiResult info = result.get(10, TimeUnit.SECONDS);

      String message = "";
      if (info.resultCode == 0) {
        return info.dataSet.getTable(0);
      }
      else {
        message = "获取单据明细出错：" + info.message;
        app.util.UiHelper.toast(message);
        return null;
      }
    } catch (Exception e2) {
      app.util.UiHelper.toast("获取单据明细出错：" + e2.getMessage());
      return null;
    }
  }

  /**
   * Wraps the JSON in a one-element list of {"zd": json}, encrypts it, and POSTs it as
   * multipart/form-data with the text fields "c" and "data". It returns the decrypted response
   * body.
   */
  public static String uploadCompanyInfo(app.main.MainActivity activity, String json) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

    HashMap map = new HashMap(1);
    map.put("zd", json);
    ArrayList list = new ArrayList();
    list.add(map);
    json = JsonUtil.toJson(list);
    String format = activity.getString(R.string.DataUploadService);
    String serverHost = app.melrozo.config.AppConfig.getHost("upload.example");
    // The URL pattern comes from the DataUploadService string resource, with the scheme and the
    // configured host filled in.
    String urlStr = String.format(format, "https://", serverHost);
    HashMap textPartMap = new HashMap();
    HashMap fileParamMap = new HashMap();
    URL url = new URL(urlStr);
    textPartMap.put("c", "gsxx");
    textPartMap.put("data", app.util.CommonUtils.encryptDes(json));
    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
    conn.setDoOutput(true);
    conn.setUseCaches(false);
    conn.setConnectTimeout(10000);
    conn.setRequestMethod("POST");
    // The header declares the boundary. Each part delimiter written below is two hyphens followed
    // by that boundary, and the closing delimiter adds two more hyphens; if the header or the
    // writes change, both must keep this relationship.
    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--------httppostlkfenxiao");
    conn.addRequestProperty("fxRequest", "android");

    try {
      conn.connect();
    } catch (SocketTimeoutException e) {
      throw new RuntimeException();
    }

    DataOutputStream output = new DataOutputStream(conn.getOutputStream());
    Iterator keys = fileParamMap.keySet().iterator();

    String result;
    while(keys.hasNext()) {
      result = (String)keys.next();
      File file = (File)fileParamMap.get(result);
      String fileName = file.getName();
      output.writeBytes("----------httppostlkfenxiao\r\nContent-Disposition: form-data; name=\"" + result + "\"; filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"\r\n");
      output.writeBytes("Content-Type: image/jpg\r\n");
      output.writeBytes("\r\n");
      InputStream input = new FileInputStream(file);
      byte[] buffer = new byte[1024];

      int len;
      while((len = input.read(buffer)) != -1) {
        output.write(buffer, 0, len);
      }

      input.close();
      output.writeBytes("\r\n");
    }

    // Each text part has a header, a blank line and a URL-encoded value. The encrypted "data"
    // value is therefore URL-encoded before sending.
    keys = textPartMap.keySet().iterator();

    while(keys.hasNext()) {
      result = (String)keys.next();
      String value = (String)textPartMap.get(result);
      output.writeBytes("----------httppostlkfenxiao\r\n");
      output.writeBytes("Content-Disposition: form-data; name=\"" + result + "\"\r\n");
      output.writeBytes("\r\n");
      output.writeBytes(URLEncoder.encode(value, "UTF-8") + "\r\n");
    }

    output.writeBytes("----------httppostlkfenxiao--\r\n");
    output.writeBytes("\r\n");
    // The response is read one byte at a time into memory. It is turned into a String with the
    // platform default charset and then decrypted.
    InputStream responseInput = conn.getInputStream();
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    int ch;
    while((ch = responseInput.read()) != -1) {
      outStream.write(ch);
    }

    conn.disconnect();
    byte[] data = outStream.toByteArray();
    result = new String(data);
    return CommonUtils.decryptDes(result);
  }

  /**
   * Voids a bill by setting SFZF to 1 on the XS_CKZB header and on every XS_CKCB line whose ckzbid
   * is the same id. The two updates are separate calls, not one transaction.
   */
  public static void markBillInvalid(UUID billId) {
    String whereClause = " id = ? ";
    String billIdStr = billId.toString();
    String[] args = new String[] { billIdStr };
    ContentValues values = new ContentValues();
    values.put(
      "SFZF",
      Integer.valueOf(1)
    );
    DbHelper.update("XS_CKZB", values, whereClause, args);
    DbHelper.update("XS_CKCB", values, " ckzbid = ?", args);
  }

  /**
   * Counts bills of the given type whose SFSC flag is false. When warehouseId equals
   * IdGenerator.emptyId(), all warehouses are counted; otherwise only bills where the warehouse is
   * either the outgoing or the incoming one.
   */
  public static int countWarehouseBills(UUID warehouseId, BillType expectedBillType) {

    int comparison = warehouseId.compareTo(app.util.IdGenerator.emptyId());
    String p2 = app.util.ConvertUtils.booleanToString(false);
    String sql;
    String[] args;
    if (comparison == 0) {
      sql = "SELECT  COUNT(*) AS A FROM XS_CKZB WHERE SFSC = ? AND (CKLXID = ?)";
      args = new String[]{p2, String.valueOf(expectedBillType.code)};
    } else {
      sql = "SELECT  COUNT(*) AS A FROM XS_CKZB WHERE  SFSC = ? AND (CKCKID = ? OR RKCKID = ?) AND (CKLXID = ?)";
      args = new String[]{p2, warehouseId.toString(), warehouseId.toString(), String.valueOf(expectedBillType.code)};
    }

    return DbHelper.queryInt(sql, args);
  }

  /**
   * Splits a quantity in the smallest unit into larger units. unit1 is how many smallest units
   * make one unitName1; when unit1 is 0, the whole quantity is formatted with unitName3 only,
   * which also avoids dividing by zero.
   */
  public static String formatQuantity(int quantity, int unit1, int unit2, String unitName1, String unitName2, String unitName3) {
    if (unit1 == 0) {
      return u0_2.f(quantity, unitName3);
    } else {
      int num1 = 0;
      int num2 = 0;
      // For example, quantity 25 with unit1 12 and unit2 0 gives num1 2, num2 0 and num3 25 - 24 =
      // 1.
      num1 = quantity / unit1;
      if (unit2 > 0) {
        // num2 is computed only when unit2 is positive; otherwise it stays 0 and drops out of the
        // remainder below.
        num2 = android.support.v4.media.c_2.b(num1, unit1, quantity, unit2);
      }

      int num3 = quantity - num1 * unit1 - num2 * unit2;
      String text = "";
      if (num1 != 0) {
        text = u0_2.f(num1, unitName1);
      }

      // A nonzero middle count is left out when unitName2 is empty, but it has already been
      // subtracted from num3.
      if (num2 != 0 && !unitName2.isEmpty()) {
        text = text + num2 + unitName2;
      }

      if (num3 != 0) {
        text = text + num3 + unitName3;
      }

      // Quantity 0 leaves every part empty, so a zero is shown in unitName1, plus a zero in
      // unitName3 when that name differs.
      if (text.isEmpty()) {
        text = android.support.v4.media.c_2.h("0", unitName1);
        if (!unitName1.equals(unitName3)) {
          text = android.support.v4.media.c_2.i(text, "0", unitName3);
        }
      }

      return text;
    }
  }

  /**
   * Returns the Bz remark of the first cached XT_MJCS row whose ID equals settingId, or "" when
   * none matches.
   */
  public static String getXlsxRemark(int settingId) {
    if (mjcsCache == null) {
      mjcsCache = DbHelper.query(
        " SELECT * FROM XT_MJCS WHERE FID = ?",
        new String[] { String.valueOf(StatusType.XSLX.code)}
      ).getTable(0);
    }
    ArrayList settings = mjcsCache.findRows(
      settingId,
      "ID"
    );
    if (settings.size() > 0) {
      return ((app.table.Row) settings.get(0)).getString("Bz");
    } else {
      return "";
    }
  }

  /**
   * Replaces the XT_YH row for Globals.defaultId in one transaction by deleting it and inserting a
   * fresh row. Any exception rolls back and is rethrown, so the old row survives a failed insert.
   */
  public static void saveCurrentUser() {
    try {
      DbHelper.beginTransaction();
      DbHelper.execSql(" DELETE FROM [XT_YH] WHERE Id = ?; ",
        new String[] { app.melrozo.config.Globals.defaultId.toString()});
      android.content.ContentValues values = new android.content.ContentValues();
      // Each column takes the Globals field written beside it. Column names and field names do not
      // correspond, so check the pair before changing either side.
      values.put(
        "Id", app.melrozo.config.Globals.defaultId.toString()
      );
      values.put(
        "Name",
        app.melrozo.config.Globals.serverUrl
      );
      values.put("Mm", app.melrozo.config.Globals.deviceId);
      values.put("Description", app.melrozo.config.Globals.appKey);
      values.put("VehicleId", app.melrozo.config.Globals.storeId.toString());
      values.put(
        "StockId",
        app.melrozo.config.Globals.warehouseId.toString()
      );
      values.put(
        "CompanyName", app.melrozo.config.Globals.searchText
      );
      values.put("CompanyId", app.melrozo.config.Globals.salesmanId.toString());
      values.put(
        "SalerCustomerId",
        app.melrozo.config.Globals.orderId.toString()
      );
      values.put(
        "AllowModifyPrice",
        app.util.ConvertUtils.booleanToString(
          app.melrozo.config.Globals.loggedIn
        )
      );
      values.put(
        "AllowModifyPriceReturn",
        app.util.ConvertUtils.booleanToString(false)
      );
      values.put(
        "AllowLookStock", app.util.ConvertUtils.booleanToString(app.melrozo.config.Globals.autoPrint)
      );
      values.put(
        "PrintProduceDate", app.util.ConvertUtils.booleanToString(false)
      );
      // Most remaining columns are fixed defaults, written as false flags through booleanToString
      // or as literal zeros.
      values.put("StockSequence", String.valueOf(0));
      values.put("AccountType", String.valueOf(app.melrozo.config.Globals.orderMode.code));
      values.put("DivisionId", app.melrozo.config.Globals.priceId.toString());
      values.put("SwipeForSale", String.valueOf(false));
      values.put("SaleTypeList", app.melrozo.config.Globals.defaultOrderType);
      values.put("JFKSRQ", app.melrozo.config.Globals.startDate);
      values.put("JFJSRQ", app.melrozo.config.Globals.endDate);
      values.put("XGYH", app.util.ConvertUtils.booleanToString(false));
      values.put("ZHCJJ", app.util.ConvertUtils.booleanToString(false));
      values.put("YXSYYE", app.util.ConvertUtils.booleanToString(false));
      values.put("YXFKC", app.util.ConvertUtils.booleanToString(false));
      values.put(
        "ZDTHHCK", app.melrozo.config.Globals.mainDeviceId.toString()
      );
      values.put("CLCKID", app.melrozo.config.Globals.customerId.toString());
      values.put(
        "THCKID", app.melrozo.config.Globals.defaultId.toString()
      );
      values.put("ZDHC", Boolean.FALSE);
      values.put("QYXNK", app.util.ConvertUtils.booleanToString(false));
      values.put("YHFS", Integer.valueOf(0));
      values.put(
        "ZDSHKH", app.util.ConvertUtils.booleanToString(false)
      );
      values.put(
        "DWFS", (new StringBuilder()).append(app.melrozo.config.Globals.locationMode.code).toString()
      );
      values.put("ywyxm", app.melrozo.config.Globals.barcode);
      values.put("JCKHWZ", app.util.ConvertUtils.booleanToString(false));
      values.put(
        "QYBJLX", app.util.ConvertUtils.booleanToString(false)
      );
      values.put("SKSKFS", Integer.valueOf(app.melrozo.config.Globals.pageCode));
      values.put(
        "SKFL", app.melrozo.config.Globals.discountRate.toPlainString()
      );
      values.put(
        "SKFDE", app.melrozo.config.Globals.minAmount.toPlainString()
      );
      values.put("SKARGS", app.melrozo.config.Globals.remarkText);
      values.put("WJZDSCLX", "0");
      values.put("WJZDXZLX", "0");
      values.put(
        "SFJDPZ", app.util.ConvertUtils.booleanToString(false)
      );
      values.put(
        "SFLDPZ", app.util.ConvertUtils.booleanToString(false)
      );
      DbHelper.insert("XT_YH", values);
      DbHelper.commit();
    } catch (Exception e2) {
      DbHelper.rollback();
      throw e2;
    }

  }

  /**
   * Deletes finished, uploaded or expired local data older than 30 days, and stocktake data older
   * than 60 days, in one transaction. A RuntimeException rolls everything back and is only
   * printed, so the caller sees no failure.
   */
  public static void purgeOldRecords() {
    try {
      DbHelper.beginTransaction();
      Date date30 = app.util.CommonUtils.addDays(-30, new Date());
      // Cutoffs are "yyyy-MM-dd" strings and are compared as text with RQ and similar columns,
      // which works while those columns hold dates in the same format.
      String sql30 = app.util.CommonUtils.formatDate(date30, "yyyy-MM-dd");
      String[] sql30Params3 = {  sql30, app.util.ConvertUtils.booleanToString(true),  app.util.ConvertUtils.booleanToString(true) };

      // Header rows are deleted before their detail rows. Each detail delete then removes the rows
      // whose header no longer exists, so the order of these pairs must be kept.
      DbHelper.execSql("DELETE FROM XS_CKZB WHERE RQ < ? AND (SFWC = ? OR SFSC = ?)", sql30Params3);
      DbHelper.execSql("DELETE FROM XS_CKCB WHERE CKZBID NOT IN(SELECT ID FROM XS_CKZB)");

      DbHelper.execSql(
              "DELETE FROM XS_KHPDZB WHERE RQ < ? AND SFSC = 1",  new String[] { sql30 });
      DbHelper.execSql("DELETE FROM XS_KHPDCB WHERE ZBID NOT IN (SELECT ID FROM XS_KHPDZB)");

      DbHelper.execSql("DELETE FROM XS_DDZB WHERE RQ < ?  AND SFSC = ?", new String[] { sql30, app.util.ConvertUtils.booleanToString(true) });
      DbHelper.execSql("DELETE FROM XS_DDCB WHERE DDZBID NOT IN(SELECT ID FROM XS_DDZB)");

      DbHelper.execSql("DELETE FROM XS_CXZB WHERE JSRQ < ?", new String[] { sql30 });
      DbHelper.execSql("DELETE FROM XS_CXCB WHERE CXZBID NOT IN(SELECT ID FROM XS_CXZB)");

      DbHelper.execSql("DELETE FROM XS_TJ WHERE JSRQ < ?", new String[] { sql30 });
      DbHelper.execSql("delete from xs_ywykqcb where kqzbid in(select ywyid from xs_ywykqzb where rq <= ?  and isupload = 1) and sfsc = ? and ldsj <= ?", new String[] { sql30, app.util.ConvertUtils.booleanToString(true), sql30 });
      DbHelper.execSql("delete from xs_ywykqzb where rq <= ? and isupload = 1",  new String[] { sql30 });
      DbHelper.execSql("DELETE FROM XS_HHDDCB WHERE HHZBID IN (SELECT ID FROM XS_HHDD WHERE RQ <= ? and sfsc = 1)",  new String[] { sql30 });
      DbHelper.execSql("DELETE FROM XS_HHDD WHERE RQ <= ? and sfsc = 1",  new String[] { sql30 });

      // 日志表
      DbHelper.execSql("DELETE FROM SysLog WHERE IsUpLoad= 1 ");
      DbHelper.execSql("DELETE FROM XS_Position WHERE IsUpLoad= 1 ");
      DbHelper.execSql("DELETE FROM XS_Gps WHERE IsUpLoad= 1 ");

      DbHelper.execSql("DELETE FROM XS_KHDATemp WHERE zcsj < ? and sfsc = 1",  new String[] { sql30 });

      Date date60 = app.util.CommonUtils.addDays(-60, new Date());
      String sql60 = app.util.CommonUtils.formatDate(date60, "yyyy-MM-dd");
      String[] sql60Params1 = {  sql60 };
      // 盘点单据保留两个月
      DbHelper.execSql("DELETE FROM XS_PDZB WHERE RQ < ? AND SFSC = 1 ",  sql60Params1);
      DbHelper.execSql("DELETE FROM XS_PDCB WHERE RQ < ? AND SFSC = 1 ",  sql60Params1);

      DbHelper.commit();
    } catch (RuntimeException e2) {
      DbHelper.rollback();
      String errorInfo = e2.getMessage();
      System.out.println(errorInfo);
    }
  }

  /**
   * Lists warehouses whose SFZCK matches flag, optionally filtered by a substring of CKMC, sorted
   * with SFZCK first and then by name using localized collation.
   */
  public static Table queryWarehouses(String keyword, boolean flag) {
    String sql = "SELECT ID, CKMC AS NAME, QYXNK \n" +
            "FROM XS_CK \n" +
            "WHERE SFZCK = ? ";

    String sqleft = " order by sfzck desc, ckmc COLLATE LOCALIZED asc";

    ArrayList localArrayList = new ArrayList();
    localArrayList.add(app.util.ConvertUtils.booleanToString(flag));
    if (!app.util.TextEllipsis.isEmpty(keyword)) {
      sql = sql + " and ckmc like ? ";
      // The keyword goes in as a bound parameter wrapped in %, so its characters never become part
      // of the SQL text.
      localArrayList.add("%" + keyword + "%");
    }

    // Parameters are collected in a list because the keyword placeholder is optional; their order
    // must follow the placeholders in sql.
    String[] params = (String[])localArrayList.toArray(new String[0]);
    sql = android.support.v4.media.c_2.h(sql, sqleft);
    return DbHelper.query(
      sql, params
    ).getTable(0);
  }

  /**
   * Like queryWarehouses, but the filter is "not voided" instead of the SFZCK flag; when no
   * keyword is given, the params array is empty.
   */
  public static Table queryActiveWarehouses(String keyword) {
    String sql = "SELECT ID, CKMC AS NAME, QYXNK \n" +
            "FROM XS_CK \n" +
            "WHERE SFZF = 0 \n";

    String sqleft = " order by sfzck desc, ckmc COLLATE LOCALIZED asc";

    ArrayList localArrayList = new ArrayList();
    if (!app.util.TextEllipsis.isEmpty(keyword)) {
      sql = sql + "and ckmc like ?";
      localArrayList.add("%" + keyword + "%");
    }

    String[] params = (String[])localArrayList.toArray(new String[0]);
    sql = android.support.v4.media.c_2.h(sql, sqleft);
    return DbHelper.query(
            sql, params
    ).getTable(0);
  }

  /**
   * Non-voided suppliers with an optional name substring filter, sorted by name using localized
   * collation.
   */
  public static Table querySuppliers(String keyword) {
    String sql = "SELECT ID, GYSMC AS NAME \n" +
            "FROM XS_GYS WHERE SFZF = 0\n";
    String sqleft = " order by NAME COLLATE LOCALIZED asc";
    ArrayList localArrayList = new ArrayList();

    if (!app.util.TextEllipsis.isEmpty(keyword)) {
      sql = sql + " and GYSMC like ? ";
      localArrayList.add("%" + keyword + "%");
    }

    String[] params = (String[])localArrayList.toArray(new String[0]);
    sql = android.support.v4.media.c_2.h(sql, sqleft);
    return DbHelper.query(
            sql, params
    ).getTable(0);
  }

  /**
   * All warehouses, voided ones included, optionally filtered by name and sorted with SFZCK first;
   * there is no secondary sort on name.
   */
  public static Table queryWarehousesOrdered(String keyword) {
    String sql = "SELECT ID, CKMC AS NAME FROM XS_CK ";
    ArrayList localArrayList = new ArrayList();
    if (!app.util.TextEllipsis.isEmpty(keyword)) {
      // the filter has to come before the ORDER BY clause
      sql = sql + "WHERE ckmc like ? ";
      localArrayList.add("%" + keyword + "%");
    }
    sql = sql + "ORDER BY SFZCK DESC ";

    String[] params = (String[])localArrayList.toArray(new String[0]);
    return DbHelper.query(
            sql, params
    ).getTable(0);
  }

  /**
   * Returns the full XT_MJCS row or rows for one ID, read directly from the database rather than
   * from mjcsCache.
   */
  public static Table querySettingById(int settingId) {
    return DbHelper.query(
      " SELECT * FROM XT_MJCS WHERE ID = ? ",
      new String[] { String.valueOf(settingId) }
    ).getTable(0);
  }

  /**
   * Number of XS_CKCB detail lines attached to the given bill header.
   */
  public static int countBillItems(UUID billId) {
    return DbHelper
      .queryInt(
        "SELECT count(*) a FROM XS_CKCB CB WHERE ckzbid = ? ",
        new String[] { billId.toString() });
  }

  /**
   * Maps an order type code to its display name; any code not listed returns "".
   */
  public static String getOrderTypeName(int status) {
    String name;
    switch (status) {
      case 1401:
        name = "订单";
        break;
      case 1403:
        name = "退货单";
        break;
      case 1405:
        name = "换货单";
        break;
      case 1407:
        name = "处理单";
        break;
      case 1406:
        name = "还货单";
        break;
      default:
        name = "";
    }

    return name;
  }

  /**
   * Maps a status code in the 101 to 107 range to its display label; any other code returns "".
   */
  public static String getStatusName(int status) {
    String name;
    switch (status) {
      case 101:
        name = "已申报";
        break;
      case 102:
        name = "已审核";
        break;
      case 103:
        name = "已调度";
        break;
      case 104:
        name = "已配货";
        break;
      case 105:
        name = "已发货";
        break;
      case 106:
        name = "整单移库";
        break;
      case 107:
        name = "部分移库";
        break;
      default:
        name = "";
    }

    return name;
  }

  /**
   * Fetches the permission row for a user group and menu id from XT_YHZQXS. It returns null when
   * the query yields no table or no row, and otherwise returns only the first row.
   */
  public static app.table.Row queryUserPermission(UUID userId, UUID cdId) {
    app.table.Dataset resultSet = DbHelper.query("SELECT ID, CDID, Field1, Field2, Field3, Field4, Field5, Field6, Field7, Field8, Field9, Field10\n,Field11, Field12, Field13, Field14, Field15, Field16, Field17, Field18, Field19, Field20\n\tFROM XT_YHZQXS where YHZID = ? and cdid = ? ",new String[]{userId.toString(),cdId.toString()});
    if (resultSet.getTableCount() <= 0)
      return null;
    if (resultSet.getTable(0).getRowCount() <= 0)
      return null;
    return resultSet.getTable(0).getRow(0);
  }

}
