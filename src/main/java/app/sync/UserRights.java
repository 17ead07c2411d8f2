/*
 * Asks the service whether one user may see a salesman's data and hands the answer to a callback.
 * checkUserSalesRight wraps the request in an Observable that runs on the io scheduler and
 * delivers to the Android main thread. There, success calls the callback and failure shows a
 * toast.
 */
package app.sync;

import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.util.ConvertUtils;
import app.util.UiHelper;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
        // requestId must be non-null because toString is called on it inside the io work;
        // salesmanId goes to c_2.l under the key "ywyid".
        final ObservableOnSubscribe<Boolean> observableOnSubscribe = observableEmitter -> {
            final JsonObject params = new JsonObject();
            params.addProperty("yhid", requestId.toString());
            final ApiResult result = c_2.p("api_User2_queryYhYwyQx", c_2.l(salesmanId, params, "ywyid"));
            // Result code 0 emits resultValue converted by ConvertUtils.toBoolean; any other code
            // becomes an error carrying the result message.
            if (result.resultCode == 0) {
                observableEmitter.onNext(ConvertUtils.toBoolean(result.resultValue));
                observableEmitter.onComplete();
            } else {
                observableEmitter.onError(new Throwable(result.message));
            }
        };
        Observable.create(observableOnSubscribe).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        // EMPTY
                    }

                    @Override
                    public void onNext(final Object data) {
                        if (callback != null) {
                            // The emitted Boolean is cast back and unboxed for the callback; with
                            // a null callback the answer is dropped.
                            callback.onResult((Boolean) data);
                        }

                    }

                    @Override
                    public void onError(final Throwable error) {
                        // On failure only the toast appears and the callback is not called, so
                        // callers receive no negative answer.
                        UiHelper.toast(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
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
