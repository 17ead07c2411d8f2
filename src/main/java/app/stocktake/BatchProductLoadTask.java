/*
 * Loads stock rows for a list of ids on a background subscription and appends them to the
 * fragment's data table. For each id it runs one local query filtered by the fragment's
 * orderInfo.id as KC.CKID and by the id as brand id F.ID. It sorts the rows by category name, then
 * product name, and skips rows the fragment already holds. The remaining rows are marked as
 * counted, and the whole table is emitted once at the end.
 */
package app.stocktake;

import java.util.ArrayList;
import java.util.UUID;

import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.util.ConvertUtils;
import app.db.DbHelper;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class BatchProductLoadTask implements ObservableOnSubscribe<Table> {
    public final StockCheckFragment fragment;
    public final ArrayList productIds;

    public BatchProductLoadTask(StockCheckFragment fragment, ArrayList productIds) {
        this.fragment = fragment;
        this.productIds = productIds;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        for (String id : (ArrayList<String>) productIds) {
            // Each id is converted with toUuidOrNil before it is bound as the second query
            // parameter.
            UUID uuid = ConvertUtils.toUuidOrNil(id);
            String sql = "SELECT * FROM (SELECT 0 RowID,A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel, A.ZJJLDWID ProductBigUnitId, "
                    + "C.JLDWMC AS ProductBigUnitName, A.LSJLDWID ProductSmallUnitId, D.JLDWMC AS ProductSmallUnitName, A.ZLHSBL ProductConvertRate,"
                    + "ifnull(kc.scrq, '2000-01-01') ProduceDate, (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) Quantity,'' XSQuantity, A.CPMC ProductNameOld, "
                    + "F.ID BrandId, F.PPMC BrandName,  0 SaleType,'' PromotionID,A.CPLBID,'' bz,a.zjldwid,ifnull(h.jldwmc,'') zjldw,a.zjhsbl, '' CKID, 0 ISCHANGE,"
                    + "(kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) ZMSL, 0 SPSL, 0 ISENOUGH, '' CBID, 0 sfpd, kc.ycksl, 0 pdsl, G.CPLBMC FROM xs_kc kc "
                    + "INNER join xs_cpda a on kc.cpid = a.id INNER JOIN XS_JLDW C ON C.ID = A.ZJJLDWID INNER JOIN XS_JLDW D ON D.ID = A.LSJLDWID "
                    + "LEFT JOIN  XS_JLDW h ON H.ID = A.zjldwid INNER JOIN XS_PPCPDY E ON E.CPID = A.ID INNER JOIN XS_PP F ON F.ID = E.PPID "
                    + "LEFT JOIN XS_CPLB G ON a.cplbid = G.id WHERE A.SFZF = 0  AND A.SPSX=0 AND KC.CKID = ? and f.id = ? ) ";
            Table t = DbHelper.query(sql, new String[]{fragment.orderInfo.id.toString(), uuid.toString()})
                    .getTable(0)
                    .sortRows(new Column("CPLBMC"), new Column("ProductName"));
            if (t != null && t.getRowCount() > 0) {
                for (Row row : (ArrayList<Row>) t.rows) {
                    // Rows already present in the fragment are skipped, so an id listed twice or a
                    // product already added does not produce duplicate rows.
                    if (StockCheckFragment.containsRow(fragment, row)) continue;
                    // pdsl and spsl both start at the book quantity and sfpd at 1, so each added
                    // row counts as checked with no difference from stock.
                    row.setString("pdsl", row.getString("Quantity"));
                    row.setString("spsl", row.getString("Quantity"));
                    row.setString("sfpd", "1");
                    fragment.buildDataTable().addRow(row);
                }
            }
        }
        // Emission happens once, after every id is processed; with an empty id list no rows are
        // added and buildDataTable's table is emitted as is.
        emitter.onNext(fragment.buildDataTable());
        emitter.onComplete();
    }
}
