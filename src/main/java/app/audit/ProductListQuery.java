/*
 * Loads the detail rows of the bill whose id is the fragment's billId into fragment.dataSet, on
 * the thread that subscribes it, which is the io scheduler in onRefresh. It then signals the
 * emitter so that ListRefreshObserver can redraw.
 */
package app.audit;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import androidx.fragment.app.u0_2;
import app.db.DbHelper;

public final class ProductListQuery implements ObservableOnSubscribe<Integer> {
    public final ProductListFragment fragment;

    public ProductListQuery(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ProductListFragment fragment = this.fragment;
        // Each CB row is joined to its ZB header by CKZBID, to its product A by CPID, and to the
        // unit table XS_JLDW three times. D and cplb are LEFT JOINs, so a missing unit or category
        // still keeps the row, and zjldw becomes empty through IFNULL. The aliases sfsl,
        // ProductConvertRate, zjhsbl and Amount are the columns loadSummary reads. Rows are
        // ordered by the 12 characters of cbid starting at position 25, and only the first result
        // table is kept.
        fragment.dataSet = DbHelper.query("SELECT 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,"
                        + "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId,"
                        + "C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, CB.SL Quantity, '' XSQuantity,"
                        + "CB.JE Amount, A.CPMC ProductNameOld, CB.SCRQ ProduceDate, cb.dj Price,  cb.xslx SaleType,"
                        + "'' PromotionID, A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, CB.BZ,"
                        + " zb.ckckid, 0 isChange, cb.ppid,0, cb.sfsl, 0 kcsl, 0 isEnough, cb.id cbid,"
                        + "cb.ywycbj, A.spsx spsx, a.dkwlx,  a.cplbid, a.sffkwglkc, cplb.cplbmc  \n"

                        + "FROM XS_CKCB CB INNER JOIN XS_CKZB ZB ON CB.CKZBID = ZB.ID INNER JOIN XS_CPDA A ON "
                        + "CB.CPID = A.ID INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID INNER JOIN XS_JLDW C ON A.LSJLDWID"
                        + " = C.ID LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID"
                        + " left join xs_cplb cplb on a.cplbid = cplb.id\n"

                        + "WHERE ZB.ID = ? order by "
                        + "SUBSTR(cbid,25,12) ",
                new String[]{fragment.billId.toString()}).getTable(0);
        u0_2.m(1, emitter);
    }
}
