package app.sync;

import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.util.ConvertUtils;
import app.util.UiHelper;
import j3.o_2;

import java.util.UUID;

/**
 * 描述：查询用户对业务员数据的权限。
 */
public final class UserRights {
    /** 检查是否有业务员数据权限。
     * @param requestId 请求业务员的用户 Id
     * @param salesmanId 数据所属的业务员 Id
     * @param callback 业务员数据权限响应 */
    public static void checkUserSalesRight(final UUID requestId, final UUID salesmanId, final PermissionCallback callback) {
        final e8.b_2<Boolean> observableOnSubscribe = observableEmitter -> {
            final o_2 params = new o_2();
            params.g("yhid", requestId.toString());
            final ApiResult result = c_2.p("api_User2_queryYhYwyQx", c_2.l(salesmanId, params, "ywyid"));
            if (result.resultCode == 0) {
                observableEmitter.e(ConvertUtils.toBoolean(result.resultValue));
                observableEmitter.b();
            } else {
                observableEmitter.c(new Throwable(result.message));
            }
        };
        new n8.b_2<>(observableOnSubscribe).
                v(t8.a_2.b).n(f8.a_2.a()).t(new e8.d() {
                    @Override
                    public void m(final g8.b_2 disposable) {
                        // EMPTY
                    }

                    @Override
                    public void p(final Object data) {
                        if (callback != null) {
                            callback.onResult((Boolean) data);
                        }

                    }

                    @Override
                    public void n(final Throwable error) {
                        UiHelper.toast(error.getMessage());
                    }

                    @Override
                    public void b() {
                        // EMPTY
                    }
                });
    }

    /**
     * 描述：业务员数据权限回调接口。
     */
    public interface PermissionCallback {
        /**
         * 请求成功回调。
         *
         * @param hasPermission 是否可以
         */
        void onResult(final boolean hasPermission);
    }
}
