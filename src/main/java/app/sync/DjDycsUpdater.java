/*
 * Sends a print-count update for one document to the service. subscribe builds a JSON object with
 * the document id under "zbid" and the table name under "table", DES-encrypts its text through
 * CommonUtils and posts it via a new DataSyncManager.
 */
package app.sync;

import app.util.CommonUtils;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

/**
 * 更新远端单据打印次数。
 */
public final class DjDycsUpdater implements ObservableOnSubscribe<Object> {
    /**
     * 表名称。
     */
    public final String tableName;
    /**
     * 单据编号。
     */
    public final UUID zbId;

    /**
     * 创建更新打印任务。
     *
     * @param zbId      单据编号
     * @param tableName 表名称
     */
    public DjDycsUpdater(final String tableName, final UUID zbId) {
        this.zbId = zbId;
        this.tableName = tableName;
    }

    @Override
    public void subscribe(final ObservableEmitter<Object> emitter) {
        final JsonObject params = new JsonObject();
        // zbId must not be null, since its toString is called before anything is sent.
        params.addProperty("zbid", zbId.toString());
        params.addProperty("table", tableName);
        final String encryptedData = CommonUtils.encryptDes(params.toString());
        final DataSyncManager client = new DataSyncManager();
        // 响应忽略
        client.callServiceApi("api_XSDD2_updateDjDycs", encryptedData);
    }
}
