/*
 * Receives the detail table fetched for one bill and opens an editable detail screen for it. A
 * loading dialog is shown for the life of the request, and a toast appears on failure.
 */
package app.scrap;

import app.table.Row;
import app.table.Table;
import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ReportDetailCallback implements Observer {
    public final ScrapSearchFragment host;
    public final Row dataRow;

    public ReportDetailCallback(ScrapSearchFragment owner, Row dataRow) {
        this.host = owner;
        this.dataRow = dataRow;
    }

    @Override
    public void onSubscribe(Disposable d) {
        UiHelper. showLoading(UiHelper.currentActivity, "加载", "加载单据明细...请稍等。");
    }

    @Override
    public void onError(Throwable e) {
        UiHelper.dismissLoading();
        // Observers get no onComplete after onError, so the loading dialog has to be dismissed
        // here as well.
        UiHelper.toast("获取单据明细出错:" + e.getMessage());
    }

    @Override
    public void onNext(Object item) {
        Table data = (Table)item;

        ScrapDetailFragment fb = new ScrapDetailEditFragment();
        fb.title = "商品报废明细";
        fb.printData = data;
        // the bill's print text was stored under the bill id (SubmitTask: uploadBillContent(.., batchId))
        fb.printId = dataRow.getUuid("id");
        // A static field holds the chosen bill row, so it stays reachable after the new screen is
        // pushed; the next bill opened overwrites it.
        ScrapDetailFragment.printStore = dataRow;
        //界面跳转
        host.mainActivity.pushFragment(fb,false);
    }

    @Override
    public void onComplete() {
        UiHelper.dismissLoading();
    }
}
