/*
 * Records one log entry in two places. subscribe fills a JSON log object and sends it encrypted to
 * the "api_User2_saveSysLog" service through a new DataSyncManager. It then inserts a row with the
 * same values into the local syslog table, and finally emits 1 and completes. Both copies share
 * one generated id and one timestamp, so the remote and local entries can be matched.
 */
package app.sync;

import android.content.ContentValues;

import app.db.DbHelper;
import app.melrozo.config.Globals;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.UUID;

/**
 * 错误日志记录器：上传日志并写入本地数据库。
 */
public final class SysLogWriter implements ObservableOnSubscribe<Integer> {
    /** 消息。 */
    public final String notice;

    /** 异常。 */
    public final String throwable;

    /**
     * 创建日志记录任务。
     *
     * @param notice    消息
     * @param throwable 异常
     */
    public SysLogWriter(final String notice, final String throwable) {
        this.notice = notice;
        this.throwable = throwable;
    }

    /**
     * 写日志。
     *
     * @param emitter 触发事件
     */
    @SuppressWarnings({"MethodWithTooManyParameters", "AnonymousInnerClassMayBeStatic"})
    @Override
    public void subscribe(final ObservableEmitter<Integer> emitter) {
        IdGenerator.emptyId();
        CommonUtils.now();
        final UUID id = IdGenerator.newId();
        // A null notice or throwable becomes an empty string, so neither the JSON nor the database
        // row ever holds null for Message or Exception.
        final String message = notice == null ? "" : notice;
        final String logger = Globals.serverUrl;
        final String exception = throwable != null ? throwable : "";
        // Read once and formatted twice below, so both copies show exactly the same time.
        final Date date = CommonUtils.now();
        final JsonArray data = new JsonArray();
        final JsonObject log = new JsonObject();
        log.addProperty("Id", id.toString());
        log.addProperty("Date", CommonUtils.formatDateTime(date));
        log.addProperty("Logger", logger);
        log.addProperty("Message", message);
        log.addProperty("Exception", exception);
        final Boolean isUpload = Boolean.TRUE;
        log.addProperty("IsUpLoad", isUpload);
        // The payload sent is a one-element JSON array, not a bare object.
        data.add(log);

        final String encryptedData = CommonUtils.encryptDes(data.toString());
        final DataSyncManager client = new DataSyncManager();
        // 响应忽略
        client.callServiceApi("api_User2_saveSysLog", encryptedData);
        final ContentValues record = new ContentValues();
        record.put("id", id.toString());
        record.put("Exception", exception);
        record.put("Message", message);
        record.put("Logger", logger);
        record.put("Date", CommonUtils.formatDateTime(date));
        // Stored as uploaded without looking at the service response.
        record.put("isUpload", ConvertUtils.booleanToString(true));
        // 写到数据库
        DbHelper.insert("syslog", record);
        emitter.onNext(1);
        emitter.onComplete();
    }
}
