/*
 * Fetches company information from the server and keeps it in a static cache for later calls. load
 * sends the company id as DES-encrypted JSON from a task on the shared executor and waits up to
 * four seconds. It stores the Gson-parsed reply. A non-zero result code, a timeout or any
 * exception leaves the cache null, so the next call asks the server again.
 */
package app.stock.model;

import com.ixrilor.melrozo.application.CurrentApplication;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.api.result.ApiResult;
import app.sync.DataHelper;

import static app.util.IdGenerator.newId;
import android.support.v4.media.c_2;
import app.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 公司信息。
 */
public final class CompanyInfo {

    /**
     * Shared by all callers. Once it is non-null, load returns it whatever companyId is passed.
     */
    public static CompanyInfo cache = null;

    public CompanyInfo() {
        newId();
    }

    public static CompanyInfo load(final UUID companyId) {
        if (cache != null)
            return cache;

        Callable<CompanyInfo> task = () -> {
            JsonObject fb = new JsonObject();
            fb.addProperty("companyGuid", companyId.toString());

            ApiResult r = c_2.p("api_DataDownload2_queryCompany", CommonUtils.encryptDes(fb.toString()));
            return r.resultCode == 0 ? new Gson().fromJson(r.resultValue, CompanyInfo.class) : null;
        };

        Future<CompanyInfo> future = CurrentApplication.executor.submit(task);
        try {
            // Failures are caught here, printed and reported, so load returns the current cache
            // (null on a first failure) instead of throwing.
            cache = future.get(4L, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            DataHelper.reportError("获取公司信息错误", e.getLocalizedMessage());
        }

        return cache;
    }

}
