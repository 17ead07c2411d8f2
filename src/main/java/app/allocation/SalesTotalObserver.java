package app.allocation;

import androidx.fragment.app.u0_2;
import app.sync.DataHelper;
import app.util.UiHelper;

// 将统计出的大中小数量显示到单位输入框上
public final class SalesTotalObserver implements e8.d {
    public final TransferEditFragment owner;

    @Override
    public final void m(g8.b_2 disposable) {
        // 订阅时进入
    }

    @Override
    public final void p(Object o) {
        // 成功时进入
        j3.o_2 form = (j3.o_2) o;
        // Each count is written into the unit input widget on the owner's binding under its key;
        // keys must match the ones SalesTotalEmitter puts into the form.
        u0_2.o(form, "dsl", owner.binding.tabSecondRadio);
        android.support.v4.media.c_2.q(form, "zsl", owner.binding.tabSecondRadio);
        u0_2.r(form, "xsl", owner.binding.tabSecondRadio);
    }

    @Override
    public final void n(Throwable throwable) {
        // 失败时进入
        UiHelper.toast(throwable.getMessage());
        // The failure is shown to the user and also logged, so an empty error message still leaves
        // a log entry with the method tag.
        DataHelper.logError("统计销售合计错误",
                "uccgrkedit.tongJiXiaoShouHeJi() 错误内容：" + throwable.getMessage());
    }

    @Override
    public final void b() {
    }

    public SalesTotalObserver(final TransferEditFragment owner) {
        this.owner = owner;
    }
}
