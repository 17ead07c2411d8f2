/*
 * Prepares a zero-all stocktake for the fragment's warehouse off the main thread. It refuses if
 * any stock row in that warehouse has a nonzero ycksl. Otherwise it loads every product with stock
 * there, computing book quantity as ZRKC + RKSL - CKSL + TZSL, and fails if there are none. On
 * success it replaces the fragment's entryRecords with the result, passes the result to
 * mergeEditedRows and emits the rows grouped by category. Every failure reaches the observer as
 * onError with a user-facing message.
 */
package app.stocktake;

import java.util.List;

import app.table.Row;
import app.table.Table;
import app.db.DbHelper;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class FullZeroTask implements ObservableOnSubscribe<List<Row>> {
    public final StocktakeFragment fragment;

    public FullZeroTask(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String sql = "select 1 from xs_kc where ycksl <> 0 and ckid = ? limit 1";
        // The check uses limit 1, so a single frozen row stops the whole operation before any
        // fragment state is touched.
        if (DbHelper.exists(sql, new String[]{fragment.warehouse.id.toString()})) {
            emitter.onError(new Throwable("    仓库中有冻结的商品，无法进行全部盘零处理，请先将冻结数量解冻后数据下载，再全部盘零。\n" +
                    "\n" +
                    "    配送车辆冻结库存：应将订单配送完成或将未配货的订单进行撤销配货。\n" +
                    "\n" +
                    "    主仓库：将未配货的订单，配货到指定的车辆或作废订单。"));
            return;
        }
        // Brand and category use left joins here, so products without a brand mapping are still
        // included; sfpd is '1' and pdsl 0, so every row counts as checked with a counted quantity
        // of zero.
        sql = "SELECT 0 RowID,A.ID ProductId, A.CPMC ProductName,  \n" +
                "A.GGXH ProductModel, A.ZJJLDWID ProductBigUnitId, C.JLDWMC AS ProductBigUnitName,  \n" +
                "A.LSJLDWID ProductSmallUnitId, D.JLDWMC AS ProductSmallUnitName,  \n" +
                "A.ZLHSBL ProductConvertRate,ifnull(kc.scrq, '2000-01-01') ProduceDate,  \n" +
                "(kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) Quantity,'' XSQuantity, A.CPMC ProductNameOld, F.ID BrandId,  \n" +
                "F.PPMC BrandName,  0 SaleType, \n" +
                "'' PromotionID,A.CPLBID,'' bz,a.zjldwid,ifnull(h.jldwmc,'') zjldw,a.zjhsbl,  \n" +
                "'' CKID, 0 ISCHANGE, (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) ZMSL, 0 SPSL, 0 ISENOUGH, '' CBID, '1' sfpd, kc.ycksl, 0 pdsl, g.cplbmc   \n" +
                "FROM xs_kc kc  \n" +
                "INNER join xs_cpda a on kc.cpid = a.id  \n" +
                "INNER JOIN XS_JLDW C ON C.ID = A.ZJJLDWID  \n" +
                "INNER JOIN XS_JLDW D ON D.ID = A.LSJLDWID  \n" +
                "LEFT JOIN  XS_JLDW h ON H.ID = A.zjldwid  \n" +
                "left join xs_ppcpdy b on b.cpid = a.id\n" +
                "left join xs_pp f on b.ppid = f.id\n" +
                "left join xs_cplb g on a.cplbid = g.id\n" +
                "WHERE A.SFZF = 0  \n" +
                " AND A.SPSX=0  \n" +
                "AND KC.CKID = ?";
        Table result = DbHelper.query(sql, new String[]{fragment.warehouse.id.toString()}).getTable(0);
        // An empty result is reported as an error naming the warehouse rather than emitted as an
        // empty list.
        if (result.getRowCount() <= 0) {
            sql = android.support.v4.media.c_2.m("【")
                    .append(fragment.warehouse.name)
                    .append("】")
                    .append("账面无库存，无须全部盘零。")
                    .toString();
            emitter.onError(new Throwable(sql));
            return;
        }
        // Clearing before addRows leaves entryRecords holding exactly this result when
        // mergeEditedRows is called with the same table.
        fragment.entryRecords.rows.clear();
        fragment.entryRecords.addRows(result.rows);
        fragment.mergeEditedRows(result);
        emitter.onNext(StocktakeFragment.groupByCategory(fragment, result));
        emitter.onComplete();
    }
}
