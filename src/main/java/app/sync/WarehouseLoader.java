package app.sync;

import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.stock.model.Warehouse;
import j3.o_2;

import java.util.UUID;

/**
 * 描述：查询当前用户可查看的第一个仓库。
 *
 */
public final class WarehouseLoader implements e8.b_2<Warehouse> {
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
    public void a(final n8.b_2.a_2 emitter) {
        final o_2 params = new o_2();
        final ApiResult result = c_2.p("api_KgDataDownload2_QueryFirstCKDA", c_2.l(userId, params, "yhid"));
        if (result.resultCode == 0) {
            final Warehouse warehouse = (Warehouse) new j3.h_2().b(Warehouse.class, result.resultValue);
            if (warehouse != null) {
                emitter.e(warehouse);
                emitter.b();
            } else {
                emitter.c(new Exception("未能正常获取到仓库，请确认您有查看仓库的权限。"));
            }
        } else {
            emitter.c(new Throwable(result.message));
        }
    }
}
