/*
 * Checks an order's state as a Callable: call puts the fixed table name into a JSON object and
 * returns the ApiResult from c_2.p unchanged, so the caller must inspect its result code itself.
 */
package app.sync;

import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * 订单状态检查器。
 */
public final class OrderStateChecker implements Callable<ApiResult> {
    /** 表名称。 */
    public final String tableName;

    /** 单据编号。 */
    public final UUID zbId;

    /**
     * 创建订单检查任务。
     *
     * @param zbId 订单头编号
     */
    public OrderStateChecker(final UUID zbId) {
        // Always "xs_ckzb"; the constructor takes no table argument.
        tableName = "xs_ckzb";
        this.zbId = zbId;
    }

    @Override
    public ApiResult call() {
        final JsonObject params = new JsonObject();
        params.addProperty("tableName", tableName);
        return c_2.p("api_KgDataDownload2_kgCheckOrderState", c_2.l(zbId, params, "zbid"));
    }
}
