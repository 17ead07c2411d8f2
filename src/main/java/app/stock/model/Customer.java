/*
 * Loads a customer by id, reading the local XS_KHDA table first and going to the server only on a
 * miss. The server request runs as a task on the shared executor. It sends the id as DES-encrypted
 * JSON, parses the reply with Gson and writes the id and name into the local table for later
 * lookups. The caller waits up to four seconds for it.
 */
package app.stock.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixrilor.melrozo.application.CurrentApplication;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.api.result.ApiResult;

import static java.math.BigDecimal.ZERO;
import static app.util.ConvertUtils.toUuidOrNil;
import static app.util.IdGenerator.newId;
import com.google.gson.annotations.SerializedName;
import android.support.v4.media.c_2;
import app.db.DbHelper;
import app.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class Customer implements Serializable {

    /**
     * Gson maps the server keys KHID to id and KHMC to name when it parses a downloaded customer.
     */
    @SerializedName("KHID")
    public UUID id;
    @SerializedName("KHMC")
    public String name;

    public Customer() {
        this.id = newId();
        this.name = "";
        BigDecimal d1 = ZERO;
    }

    /**
     * Returns null when neither the local table nor the server has the customer. Interruption,
     * task failure and the four-second timeout are thrown to the caller.
     */
    public static Customer load(UUID id) throws InterruptedException, ExecutionException, TimeoutException {
        //优先操作本地库。
        String sql = "SELECT [ID],[KHLBID] ,[CLID] ,[QYID] ,[KHBH],[KHMC],[ZJM],[LXR],[YZBM],[XXDZ]\n" +
                ",[DH],[CZ],[DZYJ],[BZ],[SFZF],[SPKH],[KHYE],[Latitude],[Longitude],[XLID],[KHJFXS]\n" +
                ",[KHJF],[khdwdz],[BaiDuLat],[BaiDuLng],[KHLXID],[YWYID]\n" +
                "\tFROM [XS_KHDA] where id = ?";
        // The id is passed as a bound string argument for the single placeholder.
        Cursor cursor = DbHelper.rawQuery(sql, new String[]{id.toString()});
        Customer customer = null;
        // If several rows match, each one replaces the previous object, so the last row wins. Only
        // ID and KHMC are copied into the customer.
        while (cursor.moveToNext()) {
            customer = new Customer();
            customer.id = toUuidOrNil(cursor.getString(cursor.getColumnIndex("ID")));
            customer.name = cursor.getString(cursor.getColumnIndex("KHMC"));
        }
        // The cursor is closed before any network work starts.
        cursor.close();

        //如果本地库没有，再从服务器上下载写入到本地库。
        if (customer != null)
            return customer;

        // A non-zero result code makes the task return null, and nothing is written locally.
        Callable<Customer> task = () -> {
            JsonObject fb = new JsonObject();
            fb.addProperty("khid", id.toString());

            ApiResult r = c_2.p("api_DataDownload2_getKhDAInfo", CommonUtils.encryptDes(fb.toString()));

            Customer c = null;
            if (r.resultCode == 0) {
                c = new Gson().fromJson(r.resultValue, Customer.class);

                // A failed local insert is only printed, so the downloaded customer is still
                // returned.
                try {
                    ContentValues values = new ContentValues();
                    values.put("id", c.id.toString());
                    values.put("KHMC", c.name);
                    DbHelper.insert("xs_khda", values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return c;
        };

        Future<Customer> future = CurrentApplication.executor.submit(task);
        // Unlike CompanyInfo.load, a timeout here propagates as TimeoutException instead of being
        // caught.
        Customer result = future.get(4L, TimeUnit.SECONDS);
        return result;
    }

}
