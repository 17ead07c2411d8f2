package app.returnquery;

import app.main.MainActivity;

import app.melrozo.config.Globals;

import app.sync.DataHelper;

import app.util.CommonUtils;
import app.util.UiHelper;

import java.util.UUID;

public final class RedFlushCallback implements e8.d {
    public final ReturnPrintFragment mainFragment;
    public final UUID id;

    public RedFlushCallback(ReturnPrintFragment fragment, UUID id) {
        this.mainFragment = fragment;
        this.id = id;
    }

    @Override
    public final void m(g8.b_2 disposable) {
        UiHelper.showLoading(
                (MainActivity) UiHelper.currentActivity,
                "提示",
                "正在红冲请稍等。");
    }

    @Override
    public final void p(Object o) {
        Boolean suc = (Boolean) o;
        mainFragment.redFlushed = suc;
        UiHelper.toast("红冲成功！");
    }

    @Override
    public final void n(Throwable e) {
        UiHelper.dismissLoading();
        DataHelper.reportError(
                "红冲终端退货单出错。id=" + id.toString() + "， mobileid=" + CommonUtils.getDeviceId() + "， yhid="
                        + Globals.defaultId.toString(), e.getMessage());
        UiHelper.toast("红冲失败！" + e.getMessage());
    }

    @Override
    public final void b() {
        UiHelper.dismissLoading();
        mainFragment.onBackPressed();
    }
}
