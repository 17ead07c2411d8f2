/*
 * Receives the sales totals object; onNext hands its dsl, zsl and xsl entries, with the fragment's
 * quantity view, to three helpers, and onError shows the message as a toast and reports it with a
 * fixed title and context.
 */
package app.scrap;

import androidx.fragment.app.u0_2;

import app.sync.DataHelper;
import app.util.UiHelper;
import com.google.gson.JsonObject;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

// 统计销售合计结果
public final class SalesTotalCallback implements Observer {
    public final ProductListFragment owner;

    @Override
    public final void onNext(Object object) {
        // Items must be JsonObject; anything else fails this cast.
        JsonObject it = (JsonObject) object;
        u0_2.o(it, "dsl", owner.binding.quantityView);
        android.support.v4.media.c_2.q(it, "zsl", owner.binding.quantityView);
        u0_2.r(it, "xsl", owner.binding.quantityView);
    }

    public SalesTotalCallback(ProductListFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        UiHelper.toast(e.getMessage());
        DataHelper.reportError("统计销售合计错误", "UcJHTHStorage.tongJiXiaoShouHeJi() 错误内容：" + e.getMessage());
    }
}
