package app.scrap;

import android.support.v4.media.c_2;

import app.melrozo.config.SalesOrder;
import app.util.UiHelper;

//提交回调消息
public final class SubmitCallback implements e8.d {
    public final ScrapSubmitFragment host;

    public SubmitCallback(ScrapSubmitFragment host) {
        this.host = host;
    }

    @Override
    public void m(g8.b_2 d) {
        UiHelper. showLoading(host.r(), "商品报废", "正在提交...请稍等。");
    }

    @Override
    public void n(Throwable e) {
        c_2.r(e);
    }

    @Override
    public void p(Object item) {
        SalesOrder order = (SalesOrder)item;
    }

    @Override
    public void b() {
        UiHelper.dismissLoading();
        //显示提示
        UiHelper.toastOnUiThread(host.r(), "商品报废提交成功。");
        //不判断，直接返回。
        host. mainActivity.popFragment(null, false);
        host. mainActivity.popFragment(null, true);
    }
}
