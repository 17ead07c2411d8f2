/*
 * Adds the current stock of each selected category to a stock-check fragment's table. On
 * subscription it runs one query per entry in productNames against the fragment's warehouse and
 * sorts the rows by CPLBMC, then ProductName. It appends each row the fragment does not already
 * hold, preset as counted at its book quantity. After all entries it emits the fragment's table
 * once and completes, so observers see one combined result.
 */
package app.stocktake;

import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.util.ConvertUtils;
import app.util.IdGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ProductListLoader implements ObservableOnSubscribe<Table> {
    public final StockCheckFragment baseFragment;
    /**
     * Despite the name, each entry is parsed as a category UUID.
     */
    public final ArrayList productNames;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        for(String value : (ArrayList<String>) this.productNames) {
            UUID categoryId = ConvertUtils.toUuidOrNil(value);
            UUID warehouseId = this.baseFragment.orderInfo.id;
            IdGenerator.newId();
            if(categoryId.equals(AppConfig.terminalId)) {
                categoryId = IdGenerator.newId();
            }

            // These are eleven values for the eleven placeholders in order: the category id twice,
            // the warehouse id, then eight "%%" strings for the text tests; the first of those
            // compares '%%' with '%%', which holds, so the text condition admits every row.
            ArrayList args = new ArrayList();
            args.add(categoryId.toString());
            args.add(categoryId.toString());
            args.add(warehouseId.toString());
            args.add("%%");
            args.add("%%");
            args.add("%%");
            args.add("%%");
            args.add("%%");
            args.add("%%");
            args.add("%%");
            args.add("%%");
            // Quantity is ZRKC + RKSL - CKSL + TZSL, e.g. 10 + 5 - 3 + 0 = 12; getTable(0) takes
            // the first result set.
            Table table = DbHelper.query(
                    "SELECT * FROM (SELECT 0 RowID,A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel, A.ZJJLDWID ProductBigUnitId, C.JLDWMC AS ProductBigUnitName, A.LSJLDWID ProductSmallUnitId, D.JLDWMC AS ProductSmallUnitName, A.ZLHSBL ProductConvertRate,ifnull(kc.scrq, \'2000-01-01\') ProduceDate, (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) Quantity,\'\' XSQuantity, A.CPMC ProductNameOld, F.ID BrandId, F.PPMC BrandName,  0 SaleType,\'\' PromotionID,A.CPLBID,\'\' bz,a.zjldwid,ifnull(h.jldwmc,\'\') zjldw,a.zjhsbl, \'\' CKID, 0 ISCHANGE,(kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) ZMSL, 0 SPSL, 0 ISENOUGH, \'\' CBID, 0 sfpd, kc.ycksl, 0 pdsl, G.CPLBMC FROM xs_kc kc INNER join xs_cpda a on kc.cpid = a.id INNER JOIN XS_JLDW C ON C.ID = A.ZJJLDWID INNER JOIN XS_JLDW D ON D.ID = A.LSJLDWID LEFT JOIN  XS_JLDW h ON H.ID = A.zjldwid INNER JOIN XS_PPCPDY E ON E.CPID = A.ID INNER JOIN XS_PP F ON F.ID = E.PPID LEFT JOIN XS_CPLB G ON a.cplbid = G.id WHERE A.SFZF = 0  AND A.SPSX=0 AND (A.CPLBID = ? OR ? = \'00000000-0000-0000-0000-000000000000\') AND KC.CKID = ? AND (\'%%\' = ? OR A.ZJM LIKE ? OR A.CPBH LIKE ? OR A.TM LIKE ? OR A.CPMC LIKE ? OR A.ZJTM LIKE ? OR A.ZDWTM LIKE ? OR A.GGXH LIKE ?) ) ",
                    (String[]) args.toArray(new String[args.size()])).getTable(0).sortRows(new Column[]{new Column("CPLBMC"), new Column("ProductName")});
            if(table != null && table.getRowCount() > 0) {
                Iterator iterator = table.rows.iterator();

                while(iterator.hasNext()) {
                    Row row = (Row)iterator.next();
                    // Rows for which containsRow reports a match stay as they are. A new row gets
                    // pdsl and spsl equal to Quantity and sfpd set to 1 before it is appended,
                    // e.g. a book quantity of 12 enters with both at 12.
                    if(!StockCheckFragment.containsRow(this.baseFragment, row)) {
                        row.setString("pdsl", row.getString("Quantity"));
                        row.setString("spsl", row.getString("Quantity"));
                        row.setString("sfpd", "1");
                        this.baseFragment.buildDataTable().addRow(row);
                    }
                }
            }
        }

        // Emission happens once, after every category has been queried, rather than once per
        // query.
        emitter.onNext(this.baseFragment.buildDataTable());
        emitter.onComplete();
    }

    public ProductListLoader(StockCheckFragment baseFragment, ArrayList productNames) {
        this.baseFragment = baseFragment;
        this.productNames = productNames;
    }
}
