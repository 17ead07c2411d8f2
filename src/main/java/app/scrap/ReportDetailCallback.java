package app.scrap;

import app.table.Row;
import app.table.Table;
import app.util.UiHelper;

public final class ReportDetailCallback implements e8.d {
    public final ScrapSearchFragment host;
    public final Row dataRow;

    public ReportDetailCallback(ScrapSearchFragment owner, Row dataRow) {
        this.host = owner;
        this.dataRow = dataRow;
    }

    @Override
    public void m(g8.b_2 d) {
        UiHelper. showLoading(UiHelper.currentActivity, "加载", "加载单据明细...请稍等。");
    }

    @Override
    public void n(Throwable e) {
        UiHelper.dismissLoading();
        UiHelper.toast("获取单据明细出错:" + e.getMessage());
    }

    @Override
    public void p(Object item) {
        Table data = (Table)item;

        BrandTask fb = new BrandTask();
        fb.title = "商品报废明细";
        fb.detailTable = data;
        ScrapDetailFragment.printStore = dataRow;
        //界面跳转
        host.mainActivity.pushFragment(fb,false);
    }

    @Override
    public void b() {
        UiHelper.dismissLoading();
    }
}
