package app.sync;

import app.util.CommonUtils;
import j3.o_2;

import java.util.UUID;

/**
 * 更新远端单据打印次数。
 */
public final class DjDycsUpdater implements e8.b_2<Object> {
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
    public void a(final n8.b_2.a_2 emitter) {
        final o_2 params = new o_2();
        params.g("zbid", zbId.toString());
        params.g("table", tableName);
        final String encryptedData = CommonUtils.encryptDes(params.toString());
        final ApiClient client = new ApiClient();
        // 响应忽略
        client.callServiceApi("api_XSDD2_updateDjDycs", encryptedData);
    }
}
