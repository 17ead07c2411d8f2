package app.sync;

import android.content.ContentValues;

import app.db.DbHelper;
import app.melrozo.config.Globals;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import j3.j_2;
import j3.o_2;

import java.util.Date;
import java.util.UUID;

/**
 * 错误日志记录器：上传日志并写入本地数据库。
 */
public final class SysLogWriter implements e8.b_2<Integer> {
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
    public void a(final n8.b_2.a_2 emitter) {
        IdGenerator.nilId();
        CommonUtils.now();
        final UUID id = IdGenerator.newId();
        final String message = notice == null ? "" : notice;
        final String logger = Globals.serverUrl;
        final String exception = throwable != null ? throwable : "";
        final Date date = CommonUtils.now();
        final j_2 data = new j_2();
        final o_2 log = new o_2();
        log.g("Id", id.toString());
        log.g("Date", CommonUtils.formatDateTime(date));
        log.g("Logger", logger);
        log.g("Message", message);
        log.g("Exception", exception);
        final Boolean isUpload = Boolean.TRUE;
        log.e("IsUpLoad", isUpload == null ? j3.n_2.a : new j3.p_2((Object) isUpload));
        data.e(log);

        final String encryptedData = CommonUtils.encryptDes(data.toString());
        final ApiClient client = new ApiClient();
        // 响应忽略
        client.callServiceApi("api_User2_saveSysLog", encryptedData);
        final ContentValues record = new ContentValues();
        record.put("id", id.toString());
        record.put("Exception", exception);
        record.put("Message", message);
        record.put("Logger", logger);
        record.put("Date", CommonUtils.formatDateTime(date));
        record.put("isUpload", ConvertUtils.booleanToString(true));
        // 写到数据库
        DbHelper.insert("syslog", record);
        emitter.e(1);
        emitter.b();
    }
}
