/*
 * Loads the user's first warehouse as an Observable source. subscribe passes the user id under
 * "yhid" to c_2.l, hands the result to c_2.p, and parses the returned resultValue JSON into a
 * Warehouse with Gson.
 */
package app.sync;

import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.stock.model.Warehouse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.UUID;

/**
 * 描述：查询当前用户可查看的第一个仓库。
 *
 */
public final class WarehouseLoader implements ObservableOnSubscribe<Warehouse> {
    /** 用户编号。 */
    public final UUID userId;

    /**
     * 创建异步。
     *
     * @param userId 用户编号。
     */
    public WarehouseLoader(final UUID userId) {
        this.userId = userId;
    }

    @Override
    public void subscribe(final ObservableEmitter<Warehouse> emitter) {
        final JsonObject params = new JsonObject();
        final ApiResult result = c_2.p("api_KgDataDownload2_QueryFirstCKDA", c_2.l(userId, params, "yhid"));
        if (result.resultCode == 0) {
            final Warehouse warehouse = (Warehouse) new Gson().fromJson(result.resultValue, Warehouse.class);
            // A null from Gson still counts as failure and is reported with a permission hint
            // instead of the service message.
            if (warehouse != null) {
                emitter.onNext(warehouse);
                emitter.onComplete();
            } else {
                emitter.onError(new Exception("未能正常获取到仓库，请确认您有查看仓库的权限。"));
            }
        } else {
            // Non-zero result codes carry the service message.
            emitter.onError(new Throwable(result.message));
        }
    }
}
