/*
 * Opens the stock-in detail screen once RowFetchTask has finished for a tapped document. onNext
 * reads the document's isExamine flag and its detail lines from the local database and stores the
 * row in StockInDetailFragment.currentRow. It then pushes the detail fragment and reports when the
 * document has become examined since the list row was loaded. On failure the audit list is
 * reloaded and the error message is toasted.
 */
package app.alterex;

import app.base.BaseFragment;
import app.db.DbHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.table.Row;
import app.util.UiHelper;

import java.util.UUID;

public final class StockInDetailCallback implements Observer<Object> {
    public final StockInAuditFragment2 fragment;

    public StockInDetailCallback(StockInAuditFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        UiHelper.showLoading(fragment.getActivity(), "入库审核", "正在加载数据。。。");
    }

    @Override
    public final void onNext(Object result) {

        Row row = (Row) result;
        BaseFragment audit = this.fragment;
        int INIT_MODE = StockInAuditFragment2.INIT_MODE;

        UUID id = row.getUuid("id");
        JalroRaAuditDetailFragment fragment2 = new JalroRaAuditDetailFragment();
        fragment2.title = "入库明细";

        // The local xs_rkzb value for this document; it is compared below with the flag the list
        // row carried.
        boolean isExamine = DbHelper.queryBoolean("select isExamine from xs_rkzb where id = ? ", new String[] {row.getUuid("ID").toString()});

        StockInDetailFragment.currentRow = row;

        // Detail lines for the document: Quantity and Amount are absolute values, RowId is a
        // constant 0, and rows follow rowid order. Only the first table of the result is used.
        fragment2.dataList = DbHelper.query("SELECT distinct 0 RowId, A.ID CBID, B.ID ProductId, B.CPMC ProductName, B.GGXH ProductModel, B.ZLHSBL ProductConvertRate, B.ZJJLDWID ProductBigUnitId, C.JLDWMC AS ProductBigUnitName, B.LSJLDWID ProductSmallUnitId, D.JLDWMC AS ProductSmallUnitName, abs(A.SL) Quantity, '' XSQuantity, A.DJ Price, abs(A.JE) Amount, A.SCRQ ProduceDate, A.BZ, B.ZJHSBL, B.ZJLDWID, IFNULL(E.JLDWMC, '') ZJLDW, 0 SaleType, '' PromotionID, B.CPMC ProductNameOld, B.CBJG CBDJ,0 isNew, A.cgdcbid, B.cplbid, F.CPLBMC FROM XS_RKCB A INNER JOIN XS_CPDA B ON A.CPID = B.ID INNER JOIN XS_JLDW C ON B.ZJJLDWID = C.ID INNER JOIN XS_JLDW D ON B.LSJLDWID = D.ID LEFT JOIN XS_JLDW E ON B.ZJLDWID = E.ID LEFT JOIN XS_CPLB F ON B.CPLBID = F.ID WHERE A.RKZBID = ? order by a.rowid ", new String[] {id.toString()}).getTable(0);

        audit.mainActivity.pushFragment(fragment2, false);
        UiHelper.dismissLoading();

        // 如果当前通过了审核
        if (!row.getBoolean("isExamine") && isExamine) {
            UiHelper.showMessageDialog(audit.mainActivity, "提示", "当前单据已完成审核。");
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Calls loadData(true), so the list is requested again without the loading dialog and
        // without resetting pageIndex.
        fragment.loadData(true);

        UiHelper.dismissLoading();

        UiHelper.toast(e.getMessage());
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
