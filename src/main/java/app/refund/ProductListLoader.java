/*
 * Loads the detail rows of one return bill from the local database into the fragment's bill table,
 * then signals the emitter through a helper. The query runs on whatever thread subscribes.
 */
package app.refund;

import androidx.fragment.app.u0_2;

import app.db.DbHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ProductListLoader implements ObservableOnSubscribe<Integer> {

  public final ReturnAuditDetailFragment fragment;

  public ProductListLoader(final ReturnAuditDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void subscribe(final ObservableEmitter<Integer> emitter) {
    // Joins the bill detail rows with their header, product, unit and category records, filtered
    // by billId and ordered by detail rowid. The middle unit and the category are LEFT JOINs, so
    // products without them still appear; IFNULL turns a missing middle unit name into an empty
    // zjldw. Literal columns such as XSQuantity, kcsl and isNew start every row with an empty
    // string or 0. Only the first result table is kept.
    fragment.bill = DbHelper.query(
        "SELECT 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId,C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, CB.SL Quantity, '' XSQuantity,CB.JE Amount, A.CPMC ProductNameOld, CB.SCRQ ProduceDate, CB.DJ Price, cb.xslx SaleType,'' PromotionID, A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, '' BZ, zb.ckckid,  cb.ppid, cb.sfsl, 0 kcsl,   cb.id cbid,cb.ywycbj ywycbj,A.SPSX SPSX, A.cplbid, 0 isNew, E.CPLBMC  \n"
                + " FROM XS_CKCB CB INNER JOIN XS_CKZB ZB ON CB.CKZBID = ZB.ID INNER JOIN XS_CPDA A ON CB.CPID = A.ID INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID LEFT JOIN XS_CPLB E ON A.CPLBID = E.ID WHERE ZB.ID = ? order by cb.rowid ", new String[] {fragment.billId.toString()}).getTable(0);
    u0_2.m(1, emitter);
  }
}
