/*
 * Wraps one shared SQLite connection in static helpers, and builds the app's category, product,
 * stock and bill queries on top of it. Every helper goes through getDatabase, which reopens the
 * connection through init when it is missing or closed, so callers need no setup step beyond
 * having an application instance. The raw helpers close their own cursors, while query hands its
 * cursor to a Dataset, and callers read that Dataset's first Table. The bill part turns server
 * Datasets into StockDocument objects and stores them, builds StockInDocument objects from cart
 * rows, uploads them encrypted, and prints them after sending their text to the server.
 */
package app.db;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.api.result.ApiResult;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.stock.model.AmountSummary;
import app.stock.model.Reference;
import app.stock.model.StockDocument;
import app.stock.model.StockInDocument;
import app.stock.model.StockInItem;
import app.stock.model.StockSummary;
import app.sync.DataHelper;
import app.sync.DataSyncManager;
import app.sync.DjDycsUpdater;
import app.table.Column;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.UiHelper;
import com.ixrilor.melrozo.application.CurrentApplication;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's one SQLite facade (static). {@link #init} opens (and on first start creates) the
 * database file {@value Schema#DATABASE_NAME} with the tables of {@link Schema}; everything else
 * runs on that one connection. Query results come back as app.table Datasets.
 */
public final class DbHelper {

    /** The open database; null before {@link #init}. */
    public static SQLiteDatabase db;

    /** Sub-category captions used by the stocktake screen: [0] all products, [1] search results. */
    public static final String[] CATEGORY_TITLES = {"全部商品", "搜索结果"};

    /**
     * Parent id passed to the FLBID filters of the first-level category queries and of their
     * availability variant.
     */
    private static final String NIL = "00000000-0000-0000-0000-000000000000";

    private DbHelper() {
    }

    /** Creates the schema on first start and opens the database (again after it was closed). */
    public static synchronized void init(Application application) {
        // Returns early while the connection is open, so repeated calls reuse it; a closed
        // connection is replaced.
        if (db != null && db.isOpen()) {
            return;
        }
        // getWritableDatabase runs OpenHelper.onCreate for a new file, and runs onUpgrade when the
        // stored version is below Schema.VERSION.
        db = new OpenHelper(application).getWritableDatabase();
    }

    /**
     * Shares the class lock with init, so two threads cannot open two connections at once; every
     * helper below reaches the database through here.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (db == null || !db.isOpen()) {
            init(CurrentApplication.getInstance());
        }
        return db;
    }

    static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, Schema.DATABASE_NAME, null, Schema.VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            for (String sql : Schema.TABLES) {
                database.execSQL(sql);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // An upgrade reruns the same creation statements instead of migrating; existing rows
            // are neither dropped nor converted here.
            onCreate(database);
        }
    }

    // ---------------------------------------------------------------- generic access

    public static Dataset query(String sql) {
        return query(sql, null);
    }

    public static Dataset query(String sql, String[] args) {
        // The Dataset takes over the cursor and this method never closes it; callers read table 0
        // of the result.
        return new Dataset(getDatabase().rawQuery(sql, args));
    }

    public static Cursor rawQuery(String sql, String[] args) {
        // The caller owns the returned cursor and must close it, as the helpers below do in their
        // finally blocks.
        return getDatabase().rawQuery(sql, args);
    }

    /** First column of the first row as an int; 0 when there is no row or the value is NULL. */
    public static int queryInt(String sql, String[] args) {
        Cursor cursor = rawQuery(sql, args);
        try {
            // moveToFirst is false for an empty result, so both a missing row and a NULL give 0.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                // Reading a double and then casting truncates toward zero, so a stored 2.7 gives 2
                // and -2.7 gives -2; SQLite reads non-numeric text as 0.
                return (int) cursor.getDouble(0);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /** First column of the first row; null when there is no row or the value is NULL. */
    public static BigDecimal queryDecimal(String sql, String[] args) {
        Cursor cursor = rawQuery(sql, args);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                String value = cursor.getString(0);
                // A blank string counts as zero. Any other text must parse as a decimal after
                // trimming, or new BigDecimal throws NumberFormatException; for example " 12.50 "
                // gives 12.50.
                return value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /** First column of the first row read as a flag ("1"/"true" is true); false without a row. */
    public static boolean queryBoolean(String sql, String[] args) {
        Cursor cursor = rawQuery(sql, args);
        try {
            // The check short-circuits: a missing row or a NULL yields false before the string
            // ever reaches ConvertUtils.toBoolean.
            return cursor.moveToFirst() && !cursor.isNull(0) && ConvertUtils.toBoolean(cursor.getString(0));
        } finally {
            cursor.close();
        }
    }

    public static boolean exists(String sql, String[] args) {
        Cursor cursor = rawQuery(sql, args);
        try {
            // True when the query returns at least one row; the row's content is never read.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public static void execSql(String sql) {
        getDatabase().execSQL(sql);
    }

    public static void execSql(String sql, Object[] args) {
        getDatabase().execSQL(sql, args);
    }

    public static long insert(String table, ContentValues values) {
        // insertOrThrow throws an SQLException on a failed insert instead of returning -1;
        // otherwise it returns the new row id.
        return getDatabase().insertOrThrow(table, null, values);
    }

    public static int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed; a null whereClause updates every row.
        return getDatabase().update(table, values, whereClause, whereArgs);
    }

    public static int delete(String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows deleted; a null whereClause deletes every row.
        return getDatabase().delete(table, whereClause, whereArgs);
    }

    public static void beginTransaction() {
        // Must be paired on the same thread with endTransaction, or with commit or rollback below.
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    /** Ends the transaction: it is kept only if {@link #setTransactionSuccessful} was called. */
    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    public static void commit() {
        SQLiteDatabase database = getDatabase();
        // Marks success and ends the transaction in one step, so it must only follow
        // beginTransaction, because both calls need an open transaction on this thread.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public static void rollback() {
        SQLiteDatabase database = getDatabase();
        // Ending without setTransactionSuccessful discards the changes; the inTransaction check
        // turns a call made outside any transaction into a no-op.
        if (database.inTransaction()) {
            database.endTransaction();
        }
    }

    /** The 8 bytes of a long, most significant first. */
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        // Fills the array from the last byte backwards, each time taking the low 8 bits and then
        // shifting them out: 0x0102 gives six zero bytes followed by 0x01, 0x02.
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return bytes;
    }

    // ---------------------------------------------------------------- categories

    private static final String CATEGORY_COLUMNS = "select distinct t.ID, t.FLBID, t.QTBM, t.CPLBMC, t.PX from xs_cplb t ";

    /** Products that may be listed (not void, on sale, of a stock-keeping kind), aliased A. */
    private static final String LISTED_PRODUCT = "A.SFZF = 0 AND A.SPSX = 0 AND (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1'))";

    /**
     * CATEGORY_COLUMNS ends with a space and selects from alias t, so callers append a where
     * clause or joins on t. The order is added here, so the SQL passed in must not have its own.
     */
    private static Table categoryTable(String sql, String[] args) {
        return query(sql + " order by t.PX, t.CPLBMC", args).getTable(0);
    }

    /** First-level product categories. */
    public static Table queryCategories() {
        // First-level rows are those whose FLBID equals NIL; rows with an SFZF other than 0 are
        // dropped.
        return categoryTable(CATEGORY_COLUMNS + "where t.SFZF = 0 and t.FLBID = ?", new String[]{NIL});
    }

    /**
     * First-level categories of the products a warehouse can issue: all of them where the
     * warehouse allows negative stock, otherwise those having stock above zero there.
     */
    public static Table queryCategories(UUID warehouseId, boolean allowNegativeStock) {
        // When negative stock is allowed, every first-level category is offered, whether it has
        // stock or not.
        if (allowNegativeStock) {
            return queryCategories();
        }
        // Walks from first-level t to its second-level children b, then to their listed products
        // A, then to those products' stock rows in the warehouse; distinct keeps one row per
        // category however many products match. A stock row counts when ZRKC + RKSL - CKSL + TZSL
        // - YCKSL is above zero, so 10 + 5 - 8 + 0 - 7 = 0 is left out. Products attached directly
        // to a first-level category are never joined.
        return categoryTable(CATEGORY_COLUMNS + "inner join xs_cplb b on b.flbid = t.id inner join xs_cpda A on A.cplbid = b.id "
                + "inner join xs_kc kc on kc.cpid = A.id where t.SFZF = 0 and t.FLBID = ? and " + LISTED_PRODUCT
                + " and kc.ckid = ? and (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL - kc.YCKSL) > 0", new String[]{NIL, warehouseId.toString()});
    }

    /** Second-level categories below one first-level category. */
    public static Table querySubCategories(UUID parentId) {
        return categoryTable(CATEGORY_COLUMNS + "where t.SFZF = 0 and t.FLBID = ?", new String[]{parentId.toString()});
    }

    /** Second-level categories below a first-level one, limited like {@link #queryCategories(UUID, boolean)}. */
    public static Table querySubCategories(UUID parentId, UUID warehouseId, boolean allowNegativeStock) {
        if (allowNegativeStock) {
            return querySubCategories(parentId);
        }
        // Uses the same stock test as the first-level variant, but joins the products straight to
        // the category t under parentId.
        return categoryTable(CATEGORY_COLUMNS + "inner join xs_cpda A on A.cplbid = t.id inner join xs_kc kc on kc.cpid = A.id "
                + "where t.SFZF = 0 and t.FLBID = ? and " + LISTED_PRODUCT
                + " and kc.ckid = ? and (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL - kc.YCKSL) > 0", new String[]{parentId.toString(), warehouseId.toString()});
    }

    /**
     * Stocktake second-level list. The search-results entry (AppConfig.deviceId) gets its caption
     * row; the unchecked-stock entry (AppConfig.terminalId, with its warehouse) gets the
     * "unchecked products" and "zero all stock" rows followed by the categories of the products
     * held in that warehouse; any other entry lists its sub-categories.
     */
    public static Table querySubCategories(UUID parentId, UUID warehouseId) {
        // The parts are joined with union all, so every branch must select the same five columns:
        // ID, FLBID, QTBM, CPLBMC and PX.
        StringBuilder sql = new StringBuilder();
        List<String> args = new ArrayList<>();
        // The search caption row gets both ID and FLBID set to parentId, and PX 0 puts it first.
        if (parentId.equals(AppConfig.deviceId)) {
            sql.append("select ? ID, ? FLBID, '0000' QTBM, ? CPLBMC, 0 PX union all ");
            args.add(parentId.toString());
            args.add(parentId.toString());
            args.add(CATEGORY_TITLES[1]);
        }
        // The four args fill the two fixed rows, in placeholder order. The unchecked row gets
        // terminalId as both ID and FLBID. The zero-all row gets registrationId as ID under FLBID
        // terminalId.
        if (parentId.equals(AppConfig.terminalId)) {
            sql.append("select ? ID, ? FLBID, '0000' QTBM, '未盘点商品' CPLBMC, 1 PX union all ");
            sql.append("select ? ID, ? FLBID, '0000' QTBM, '库存全盘零' CPLBMC, 2 PX union all ");
            args.add(AppConfig.terminalId.toString());
            args.add(AppConfig.terminalId.toString());
            args.add(AppConfig.registrationId.toString());
            args.add(AppConfig.terminalId.toString());
            // Lists every category that holds a stock line in the warehouse, all at PX 3; there is
            // no parent filter and no stock-above-zero test.
            sql.append("select distinct a.ID, a.FLBID, a.QTBM, a.CPLBMC, 3 PX from xs_cplb a inner join xs_cpda b on b.cplbid = a.id "
                    + "inner join xs_kc kc on kc.cpid = b.id where kc.ckid = ? and a.SFZF = 0");
            args.add(warehouseId.toString());
        } else {
            // PX + 3 keeps real categories behind the fixed rows, which use PX 0 to 2. This branch
            // also runs for the search entry, adding its sub-categories after the caption row.
            sql.append("select a.ID, a.FLBID, a.QTBM, a.CPLBMC, a.PX + 3 PX from xs_cplb a where a.SFZF = 0 and a.FLBID = ?");
            args.add(parentId.toString());
        }
        // The union is wrapped in an outer select so that a single ORDER BY covers all rows; rows
        // with equal PX sort by name.
        return query("select * from (" + sql + ") order by PX, CPLBMC", args.toArray(new String[0])).getTable(0);
    }

    /** The category with this id; a blank-named one when it is not in the database. */
    public static Reference getCategory(UUID id) {
        // Only id is set before the lookup, so when the row is missing the other fields keep
        // Reference's defaults.
        Reference category = new Reference();
        category.id = id;
        Cursor cursor = rawQuery("select FLBID, CPLBMC from xs_cplb where id = ?", new String[]{id.toString()});
        try {
            if (cursor.moveToFirst()) {
                category.parentId = ConvertUtils.toUuidOrNil(cursor.getString(0));
                category.name = cursor.isNull(1) ? "" : cursor.getString(1);
            }
        } finally {
            cursor.close();
        }
        return category;
    }

    // ---------------------------------------------------------------- products and stock

    /**
     * Products for a stock-in cart (the cart's columns), matching the search text; limited to a
     * first-level category unless it is the search-results entry, and to a second-level category
     * when that id is a real one.
     */
    public static Table searchProducts(String text, UUID categoryId, UUID subCategoryId) {
        // Constant columns (RowId 0, Quantity 0, XSQuantity '', ProduceDate '2000-01-01' and so
        // on) give every row the cart's full shape, and both Price and CBDJ start from CBJG. The
        // inner joins on B and C leave out any product missing either unit. D is a left join, so
        // zjldw becomes '' when there is no middle unit.
        StringBuilder sql = new StringBuilder("SELECT 0 RowId, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel, "
                + "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId, C.JLDWMC ProductSmallUnitName, "
                + "A.ZLHSBL ProductConvertRate, 0 Quantity, '' XSQuantity, 0 Amount, A.CPMC ProductNameOld, '2000-01-01' ProduceDate, "
                + "A.CBJG Price, 0 SaleType, '' PromotionID, A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, '' bz, "
                + "A.cplbid, cplb.CPLBMC cplbmc "
                + "FROM XS_CPDA A left join xs_cplb cplb on a.cplbid = cplb.id "
                + "INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID "
                + "WHERE " + LISTED_PRODUCT);
        List<String> args = new ArrayList<>();
        // The search-results entry skips both category filters, so only the text narrows the list.
        if (!categoryId.equals(AppConfig.deviceId)) {
            // The empty id skips the first-level filter. That filter is on the left-joined cplb,
            // so products without a category drop out whenever it applies.
            if (!categoryId.equals(IdGenerator.emptyId())) {
                sql.append(" and cplb.flbid = ?");
                args.add(categoryId.toString());
            }
            // The not-exists part makes the clause true for every row when subCategoryId is not an
            // existing category. An unknown or empty id therefore lists the whole first-level
            // category, while an existing id limits the list to that one category. Both
            // placeholders take the same id.
            sql.append(" and (cplb.id = ? or not exists (select 1 from xs_cplb s where s.id = ?))");
            args.add(subCategoryId.toString());
            args.add(subCategoryId.toString());
        }
        // The text filter goes last, so its seven args follow the category args in placeholder
        // order.
        appendTextFilter(sql, args, text);
        return query(sql.toString(), args.toArray(new String[0])).getTable(0);
    }

    private static void appendTextFilter(StringBuilder sql, List<String> args, String text) {
        // Null or blank text adds no condition, so the whole category is listed.
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        // Seven LIKE placeholders need exactly seven args. The same trimmed text is wrapped in %
        // for a substring match, so "ab" matches "xaby"; a % or _ in the text acts as a wildcard.
        sql.append(" AND (A.ZJM LIKE ? OR A.CPBH LIKE ? OR A.TM LIKE ? OR A.CPMC LIKE ? OR A.ZJTM LIKE ? OR A.ZDWTM LIKE ? OR A.GGXH LIKE ?)");
        for (int i = 0; i < 7; i++) {
            args.add("%" + text.trim() + "%");
        }
    }

    /**
     * Stock lines of a warehouse for a stocktake (book quantity in Quantity/ZMSL). The
     * unchecked-stock entry (AppConfig.terminalId) takes every line; otherwise the lines are
     * limited to the first-level category (category mode 0) or brand (other modes), and to the
     * second-level category when one is chosen.
     */
    public static Table queryStocktakeProducts(String text, UUID categoryId, UUID subCategoryId, UUID warehouseId, int queryMode) {
        // Quantity and ZMSL both use ZRKC + RKSL - CKSL + TZSL without YCKSL, which comes back
        // separately as ycksl, and stock rows are not limited to quantities above zero. The inner
        // joins on the brand tables E and F drop products that have no brand, and repeat a product
        // once for each brand it has.
        StringBuilder sql = new StringBuilder("SELECT 0 RowID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel, "
                + "A.ZJJLDWID ProductBigUnitId, C.JLDWMC AS ProductBigUnitName, A.LSJLDWID ProductSmallUnitId, D.JLDWMC AS ProductSmallUnitName, "
                + "A.ZLHSBL ProductConvertRate, ifnull(kc.scrq, '2000-01-01') ProduceDate, (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) Quantity, "
                + "'' XSQuantity, A.CPMC ProductNameOld, F.ID BrandId, F.PPMC BrandName, 0 SaleType, '' PromotionID, A.CPLBID, '' bz, "
                + "a.zjldwid, ifnull(h.jldwmc, '') zjldw, a.zjhsbl, '' CKID, 0 ISCHANGE, (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) ZMSL, "
                + "0 SPSL, 0 ISENOUGH, '' CBID, 0 sfpd, kc.ycksl, 0 pdsl, G.CPLBMC "
                + "FROM xs_kc kc INNER JOIN xs_cpda a ON kc.cpid = a.id INNER JOIN XS_JLDW C ON C.ID = A.ZJJLDWID "
                + "INNER JOIN XS_JLDW D ON D.ID = A.LSJLDWID LEFT JOIN XS_JLDW h ON h.ID = A.zjldwid "
                + "INNER JOIN XS_PPCPDY E ON E.CPID = A.ID INNER JOIN XS_PP F ON F.ID = E.PPID LEFT JOIN XS_CPLB G ON a.cplbid = G.id "
                + "WHERE A.SFZF = 0 AND A.SPSX = 0 AND KC.CKID = ?");
        List<String> args = new ArrayList<>();
        args.add(warehouseId.toString());
        // The unchecked-stock and search entries skip the category filters, so every line of the
        // warehouse reaches the text filter.
        if (!categoryId.equals(AppConfig.terminalId) && !categoryId.equals(AppConfig.deviceId)) {
            if (!categoryId.equals(IdGenerator.emptyId())) {
                // queryMode 0 reads categoryId as a first-level category (G.FLBID); any other
                // value reads it as a brand id (F.ID).
                sql.append(queryMode == 0 ? " AND G.FLBID = ?" : " AND F.ID = ?");
                args.add(categoryId.toString());
            }
            // The second-level filter applies in either mode whenever a non-empty id is given.
            if (!subCategoryId.equals(IdGenerator.emptyId())) {
                sql.append(" AND G.ID = ?");
                args.add(subCategoryId.toString());
            }
        }
        appendTextFilter(sql, args, text);
        return query(sql.toString(), args.toArray(new String[0])).getTable(0);
    }

    /**
     * Today's stock of a product in a warehouse, summed over its batches; null when there is none.
     * Net amount = ZRKC + RKSL - CKSL + TZSL - YCKSL.
     */
    public static AmountSummary queryStock(UUID warehouseId, UUID productId) {
        // Only rows dated today (rq) are summed. count(*) tells an empty result apart from NULL
        // sums, because sum over no rows is NULL.
        Cursor cursor = rawQuery("select count(*), sum(ZRKC), sum(RKSL + TZSL), sum(CKSL), sum(YCKSL) from xs_kc where ckid = ? and cpid = ? and rq = ?",
                new String[]{warehouseId.toString(), productId.toString(), CommonUtils.todayString()});
        try {
            if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                return null;
            }
            // Fields are filled by position: amountIn = ZRKC, amountOut = RKSL + TZSL, amountPaid
            // = CKSL, amountDiscount = YCKSL. The net is therefore amountIn + amountOut -
            // amountPaid - amountDiscount, for example 10 + (3 - 1) - 4 - 2 = 6.
            AmountSummary summary = new AmountSummary();
            summary.amountIn = decimalAt(cursor, 1);
            summary.amountOut = decimalAt(cursor, 2);
            summary.amountPaid = decimalAt(cursor, 3);
            summary.amountDiscount = decimalAt(cursor, 4);
            return summary;
        } finally {
            cursor.close();
        }
    }

    private static BigDecimal decimalAt(Cursor cursor, int i) {
        // NULL reads as zero. BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1
        // rather than its binary expansion.
        return cursor.isNull(i) ? BigDecimal.ZERO : BigDecimal.valueOf(cursor.getDouble(i));
    }

    // ---------------------------------------------------------------- bills

    /** Adds one to the server's print count of a bill (in the background; the reply is ignored). */
    public static void markPrinted(String table, UUID billId) {
        // Returns at once; the update runs on the io scheduler and nothing observes its result.
        Observable.create(new DjDycsUpdater(table, billId)).subscribeOn(Schedulers.io()).subscribe();
    }

    private static String text(Table table, Row row, String column) {
        // Columns are looked up in lower case, so the check ignores the case of the name passed
        // in; a missing column yields "" instead of an exception.
        return table.columnsByName.containsKey(column.toLowerCase()) ? row.getString(column) : "";
    }

    /**
     * A purchase order as the server returns it (api_KgDataDownload2_kgQueryCGDZBinfo): Table =
     * header (id, zt, ckid, gysid, rq, sqdh, bz, hjje, cjrid ...), Table1 = lines (id, zbid,
     * cpid, cgsl, sssl, scrq, dj, je, bz). The status (zt: 803 void, 804 received) is in quantity.
     */
    public static StockDocument parseDocument(Dataset dataset) {
        StockDocument document = new StockDocument();
        Table header = dataset.getTable(0);
        // Only the first header row is read. With no header row the document keeps its constructed
        // defaults, but its lines are still read.
        if (header.getRowCount() > 0) {
            Row row = header.getRow(0);
            document.id = ConvertUtils.toUuidOrNil(text(header, row, "id"));
            document.quantity = ConvertUtils.toInt(text(header, row, "zt"));
            // zt lands in both quantity and status, so either field carries the bill state;
            // saveStockDocument writes status.
            document.status = document.quantity;
            document.operatorId = ConvertUtils.toUuidOrNil(text(header, row, "cjrid"));
            document.warehouseId = ConvertUtils.toUuidOrNil(text(header, row, "ckid"));
            document.type = ConvertUtils.toInt(text(header, row, "lx"));
            document.createdDate = CommonUtils.parseDateAuto(orDefault(text(header, row, "rq")));
            document.auditDate = CommonUtils.parseDateAuto(orDefault(text(header, row, "shrq")));
            document.code = text(header, row, "sqdh");
            document.totalAmount = ConvertUtils.toDecimal(text(header, row, "hjje"));
            document.amount = ConvertUtils.toDecimal(text(header, row, "je"));
            document.note = text(header, row, "bz");
            document.examined = ConvertUtils.toBoolean(text(header, row, "sfsh"));
        }
        // The line table is optional; a dataset with only one table gives a document without
        // details.
        if (dataset.getTableCount() > 1) {
            Table lines = dataset.getTable(1);
            for (Object o : lines.rows) {
                Row row = (Row) o;
                StockSummary line = new StockSummary();
                line.id = ConvertUtils.toUuidOrNil(text(lines, row, "id"));
                // Line fields are reused with purchase-order meanings: companyId holds the order
                // id, warehouseId the product id cpid, amountIn the ordered cgsl, amountOut the
                // received sssl, amountPaid the price dj and amountDue the amount je.
                // saveStockDocument reads them back the same way.
                line.companyId = document.id;
                line.warehouseId = ConvertUtils.toUuidOrNil(text(lines, row, "cpid"));
                line.amountIn = ConvertUtils.toDecimal(text(lines, row, "cgsl"));
                line.amountOut = ConvertUtils.toDecimal(text(lines, row, "sssl"));
                line.amountPaid = ConvertUtils.toDecimal(text(lines, row, "dj"));
                line.amountDue = ConvertUtils.toDecimal(text(lines, row, "je"));
                line.date = CommonUtils.parseDateAuto(orDefault(text(lines, row, "scrq")));
                line.remark = text(lines, row, "bz");
                document.details.add(line);
            }
        }
        return document;
    }

    private static String orDefault(String date) {
        // Null or empty becomes 2000-01-01, the same placeholder that printDocuments hides when it
        // prints a production day.
        return date == null || date.isEmpty() ? "2000-01-01" : date;
    }

    /** Stores a purchase order in CG_CGDZB / CG_CGDCB (see {@link #parseDocument}). */
    public static void saveStockDocument(StockDocument document) {
        ContentValues values = new ContentValues();
        // Every UUID and decimal field is dereferenced here, so none of them may be null.
        values.put("ID", document.id.toString());
        values.put("CJRID", document.operatorId.toString());
        values.put("ZT", document.status);
        values.put("CKID", document.warehouseId.toString());
        values.put("LX", document.type);
        values.put("RQ", CommonUtils.formatDateTime(document.createdDate));
        values.put("SHRQ", CommonUtils.formatDateTime(document.auditDate));
        values.put("SQDH", document.code);
        // toPlainString keeps decimals out of exponent form, so 1E+3 is stored as 1000.
        values.put("HJJE", document.totalAmount.toPlainString());
        values.put("JE", document.amount.toPlainString());
        values.put("BZ", document.note);
        values.put("SFSH", ConvertUtils.booleanToString(document.examined));
        // The header goes in first, then one CG_CGDCB row per detail, with ZBID pointing back to
        // it. insertOrThrow stops the loop at the first row that fails.
        insert("CG_CGDZB", values);
        for (StockSummary line : document.details) {
            values = new ContentValues();
            values.put("ID", line.id.toString());
            values.put("ZBID", document.id.toString());
            // CPID comes from warehouseId, which parseDocument filled with the product id cpid.
            values.put("CPID", line.warehouseId.toString());
            values.put("CGSL", line.amountIn.toPlainString());
            values.put("SSSL", line.amountOut.toPlainString());
            values.put("DJ", line.amountPaid.toPlainString());
            values.put("JE", line.amountDue.toPlainString());
            // Line dates are stored as a day only; header dates are stored with the time.
            values.put("SCRQ", CommonUtils.formatDay(line.date));
            values.put("BZ", line.remark);
            insert("CG_CGDCB", values);
        }
    }

    /**
     * A new stock-in bill (rklxid 201 purchase, 205 purchase return, 208 opening stock) from cart
     * rows (ProductId, Quantity, Price, Amount, CBDJ, ProduceDate, bz, ProductConvertRate,
     * zjhsbl, unit names, optional CGDCBID). Return quantities and amounts are negative.
     */
    public static StockInDocument buildStockInDocument(int type, Table rows, String remark, UUID documentId, UUID purchaseId,
                                                       UUID auditorId, UUID warehouseId, UUID supplierId) {
        StockInDocument document = new StockInDocument();
        document.id = documentId;
        document.purchaseId = purchaseId;
        document.auditorId = auditorId;
        document.warehouseId = warehouseId;
        // Source and target warehouse are the same for a stock-in bill.
        document.targetWarehouseId = warehouseId;
        document.supplierId = supplierId;
        document.typeId = type;
        document.date = CommonUtils.now();
        // A null remark becomes "", which printDocuments relies on when it checks note.isEmpty().
        document.note = remark == null ? "" : remark;
        document.operator = Globals.appKey;
        document.companyId = Globals.salesmanId;
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : rows.rows) {
            Row row = (Row) o;
            StockInItem item = new StockInItem();
            item.stockInId = document.id;
            item.warehouseId = warehouseId;
            // The row getters read the cart columns by name. Amount is taken as given, not
            // recomputed from Quantity times Price.
            item.productId = row.getUuid("ProductId");
            item.date = row.getDate("ProduceDate");
            item.quantity = row.getDecimal("Quantity");
            item.unitPrice = row.getDecimal("Price");
            item.costPrice = row.getDecimal("CBDJ");
            item.amount = row.getDecimal("Amount");
            item.note = text(rows, row, "bz");
            String purchaseLine = text(rows, row, "CGDCBID");
            item.purchaseId = ConvertUtils.toUuidOrNil(purchaseLine);
            item.operateDate = CommonUtils.now();
            // intValue truncates any fraction before the split.
            int quantity = item.quantity.intValue();
            int rate = row.getInt("ProductConvertRate");
            int middleRate = row.getInt("zjhsbl");
            // The quantity, counted in small units, is split into big, middle and small units:
            // rate is small units per big unit, and middleRate is small units per middle unit.
            // With 29, rate 12 and middleRate 5: big = 2, middle = (29 - 24) / 5 = 1, small = 29 -
            // 24 - 5 = 0. A rate of 1 or less gives no big units; a middleRate of 0 gives no
            // middle units.
            int big = rate > 1 ? quantity / rate : 0;
            int middle = middleRate > 0 ? (quantity - big * rate) / middleRate : 0;
            item.bigQuantity = new BigDecimal(big);
            item.midQuantity = new BigDecimal(middle);
            item.smallQuantity = new BigDecimal(quantity - big * rate - middle * middleRate);
            item.bigUnit = text(rows, row, "ProductBigUnitName");
            item.midUnit = text(rows, row, "zjldw");
            item.smallUnit = text(rows, row, "ProductSmallUnitName");
            // The split happens before negation, so a return bill keeps positive unit counts while
            // its quantity and amount turn negative.
            if (type == 205) {
                item.quantity = item.quantity.negate();
                item.amount = item.amount.negate();
            }
            // The total adds the signed amounts, so a return bill totals negative; payable equals
            // the total, with no discount applied.
            total = total.add(item.amount);
            document.items.add(item);
        }
        document.totalAmount = total;
        document.payableAmount = total;
        return document;
    }

    /** Uploads a new stock-in bill (same call and shape as the audit upload; IsExamine "0" leaves it
     * pending); the server answers the bill number in Table.rkdh. */
    public static ApiResult submitStockIn(StockInDocument document) {
        JsonObject upload = new JsonObject();
        // The bill goes under the rkzb key, and the whole JSON text is encrypted with
        // CommonUtils.encryptDes before callServiceApi sends it.
        upload.add("rkzb", document.toParams());
        return new DataSyncManager().callServiceApi("api_KgDataUpload2_saveRKSH", CommonUtils.encryptDes(upload.toString()));
    }

    /**
     * Prints stock-in bills ({@code copies} copies each, none for 0) after storing the printed text
     * on the server under {@code printId}.
     */
    public static void printDocuments(List<StockInDocument> documents, int copies, UUID printId, String title) {
        for (StockInDocument document : documents) {
            // Names fall back to "" when the warehouse or supplier is not found.
            String warehouse = queryText("select CKMC from xs_ck where id = ?", document.targetWarehouseId);
            String supplier = queryText("select GYSMC from xs_gys where id = ?", document.supplierId);
            StringBuilder text = new StringBuilder();
            // Every printed line ends in CR LF.
            text.append(UiHelper.padCenter(title, " ")).append("\r\n");
            text.append("单据编号：").append(document.receiptNo).append("\r\n");
            text.append("入库日期：").append(CommonUtils.formatDateTime(document.date)).append("\r\n");
            text.append("供 应 商：").append(supplier).append("\r\n");
            text.append("入库仓库：").append(warehouse).append("\r\n");
            text.append("制 单 人：").append(document.operator).append("\r\n");
            text.append(UiHelper.padCenter("单据明细", "-")).append("\r\n");
            int index = 0;
            for (StockInItem item : document.items) {
                index++;
                // One lookup per item gives "CPMC,GGXH"; an unknown product prints with an empty
                // name.
                Cursor cursor = rawQuery("select CPMC, GGXH from xs_cpda where id = ?", new String[]{item.productId.toString()});
                String name = "";
                try {
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(0) + "," + cursor.getString(1);
                    }
                } finally {
                    cursor.close();
                }
                text.append(index).append(" ").append(name).append("\r\n");
                String day = CommonUtils.formatDay(item.date);
                // The placeholder day prints as ten spaces, the width of "2000-01-01", so the
                // columns stay aligned.
                text.append("        ").append(day.equals("2000-01-01") ? "          " : day).append("   ");
                text.append(item.bigQuantity.intValue()).append(item.bigUnit);
                // The middle quantity and unit only where the product has a middle unit.
                if (item.midUnit != null && !item.midUnit.isEmpty()) {
                    text.append(item.midQuantity.intValue()).append(item.midUnit);
                }
                text.append(item.smallQuantity.intValue()).append(item.smallUnit);
                // Amounts round half up to two places, so 12.345 prints as 12.35.
                text.append("   ").append(item.amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()).append("\r\n");
            }
            text.append(UiHelper.padCenter("", "-")).append("\r\n");
            text.append("合计金额：").append(document.totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()).append("\r\n");
            // note must not be null; bills from buildStockInDocument always have at least "".
            if (!document.note.isEmpty()) {
                text.append("备注：").append(document.note).append("\r\n");
            }
            String content = text.toString();
            // The text is uploaded for every bill, before printing and even when copies is 0; the
            // flag passed is 2 when the bill will be printed and 1 otherwise.
            DataHelper.uploadBillContent(document.supplierId, supplier, content, title, copies > 0 ? 2 : 1, printId);
            if (copies > 0) {
                UiHelper.printContent(copies, content, AppConfig.getPrinterMac(), false);
            }
        }
    }

    private static String queryText(String sql, UUID id) {
        Cursor cursor = rawQuery(sql, new String[]{id.toString()});
        try {
            // Returns an empty string when there is no row or the value is NULL, so the printed
            // text never shows null here.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
