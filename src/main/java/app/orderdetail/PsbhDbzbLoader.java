/*
 * Acts as the background source for the grouped search list. It builds the request text from the
 * fragment's selected day. It then either hands the returned data set to the emitter or fails the
 * stream with the server's message.
 */
package app.orderdetail;

import app.table.Table;
import app.api.result.ApiResult;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PsbhDbzbLoader implements ObservableOnSubscribe<Table> {

    public final PsbhSearchFragment fragment;

    public PsbhDbzbLoader(PsbhSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter<Table> emitter) {
        ApiResult result = android.support.v4.media.c_2.p("api_PSData2_psbhDbzbList", PsbhSearchFragment.buildRequestParams(fragment));

        // A resultCode of 0 is success; any other code reaches the observer's onError.
        if (result.resultCode == 0) {
            android.support.v4.media.c_2.t(result.dataSet, 0, emitter);
        } else {
            emitter.onError(new Throwable(result.message));
        }
    }
}
