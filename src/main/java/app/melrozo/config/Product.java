/*
 * Loads one product from the local XS_CPDA table, joined with the unit-name table and the brand
 * mapping, and builds barcode search, quantity formatting and price lookup on it. The constructor
 * runs SELECT for one id and copies the row into the fields through load. findByBarcode reuses the
 * same SELECT with a barcode filter. getSourceId sends stock and price questions to the main
 * product when ZCPID is set. resolvePrice uses that id together with the brand id.
 */
package app.melrozo.config;

import android.util.Pair;

import java.math.BigDecimal;
import java.util.UUID;

import app.db.DbHelper;
import app.stock.model.Customer;
import app.sync.DataHelper;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;

/**
 * Product record (XS_CPDA) with its three units: big (ZJJLDWID), middle (ZJLDWID) and small
 * (LSJLDWID). conversionRate (ZLHSBL) is the number of small units in a big one, bulkRatio (ZJHSBL)
 * the number of small units in a middle one (0 = no middle unit).
 */
public final class Product {

    /**
     * The three LEFT JOINs on XS_JLDW give the big, small and middle unit names, so a product
     * missing a unit still returns its row. The subquery takes one non-void brand row, and LIMIT 1
     * keeps a single PPID even when several brands map to the product.
     */
    private static final String SELECT = "SELECT A.ID, A.CPMC, A.GGXH, A.TM, A.ZJTM, A.ZLHSBL, A.ZJHSBL, A.ZJLDWID,"
            + " A.DKWLX, A.SPSX, A.CFWZ, A.ZCPID, B.JLDWMC DDWMC, C.JLDWMC XDWMC, D.JLDWMC ZDWMC,"
            + " (SELECT E.PPID FROM XS_PPCPDY E WHERE E.CPID = A.ID AND IFNULL(E.SFZF, 0) = 0 LIMIT 1) PPID"
            + " FROM XS_CPDA A LEFT JOIN XS_JLDW B ON A.ZJJLDWID = B.ID LEFT JOIN XS_JLDW C ON A.LSJLDWID = C.ID"
            + " LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID";

    public UUID productId;
    /** CPMC. */
    public String productName = "";
    /** GGXH. */
    public String spec = "";
    /** Barcodes of the small unit (TM, comma-separated). */
    public String remark = "";
    /** Barcodes of the big unit (ZJTM, comma-separated). */
    public String bulkBarcode = "";
    /** Product detail text (HTML); not part of the synced product record. */
    public String note = "";
    /** Storage place (CFWZ). */
    public String location = "";
    /** Small units per big unit (ZLHSBL). */
    public BigDecimal conversionRate = BigDecimal.ONE;
    /** Small units per middle unit (ZJHSBL); 0 = no middle unit. */
    public int bulkRatio;
    public String bigUnitName = "";
    public String bulkUnitName = "";
    public String smallUnitName = "";
    /** Brand of the product (PPID of XS_PPCPDY), the key of brand prices. */
    public UUID bulkUnitId = IdGenerator.emptyId();
    /** Batch management (DKWLX - 2200): 1 none, 2 by production date, 3 by stock location. */
    public int lotControlType;
    /** Product kind (SPSX): 0 stocked goods, 1 goods without stock. */
    public int sortOrder;
    /** Main product (ZCPID) whose stock and price this product uses; null = itself. */
    private UUID sourceId;

    public Product() {
    }

    /** Loads the product from XS_CPDA; an unknown id leaves the defaults. */
    public Product(UUID productId) {
        this.productId = productId;
        // Only the first result row is used. An id with no row leaves every field at its default,
        // with productId still set.
        Table table = DbHelper.query(SELECT + " WHERE A.ID = ?", new String[] { String.valueOf(productId) }).getTable(0);
        if (table.getRowCount() > 0) {
            load(table.getRow(0));
        }
    }

    private void load(Row row) {
        productName = row.getString("CPMC");
        spec = row.getString("GGXH");
        remark = row.getString("TM");
        bulkBarcode = row.getString("ZJTM");
        location = row.getString("CFWZ");
        String rate = row.getString("ZLHSBL");
        // An empty ZLHSBL counts as 1, and stripTrailingZeros turns a stored "12.00" into 12.
        conversionRate = rate.isEmpty() ? BigDecimal.ONE : new BigDecimal(rate).stripTrailingZeros();
        bulkRatio = row.getInt("ZJHSBL");
        bigUnitName = row.getString("DDWMC");
        bulkUnitName = row.getString("ZDWMC");
        smallUnitName = row.getString("XDWMC");
        // PPID is copied only when present, so a product without a brand keeps the empty id.
        if (!row.getString("PPID").isEmpty()) {
            bulkUnitId = row.getUuid("PPID");
        }
        int lotType = row.getInt("DKWLX");
        // Values above 2200 lose the 2200 offset, so 2202 becomes 2, while 2200 or less is kept as
        // stored.
        lotControlType = lotType > 2200 ? lotType - 2200 : lotType;
        sortOrder = row.getInt("SPSX");
        // A ZCPID equal to the empty id counts as no main product, so getSourceId returns this
        // product.
        if (!row.getString("ZCPID").isEmpty() && !row.getUuid("ZCPID").equals(IdGenerator.emptyId())) {
            sourceId = row.getUuid("ZCPID");
        }
    }

    /** Products (not void) one of whose barcodes (TM, ZJTM, ZDWTM) is the given code; table 0, column "id". */
    public static Dataset findByBarcode(String barcode) {
        // Each barcode column is wrapped in commas, so a code matches only a whole comma-separated
        // entry. For example, "123" matches "9,123,45" but not "1234".
        String like = "%," + barcode + ",%";
        return DbHelper.query(SELECT + " WHERE IFNULL(A.SFZF, 0) = 0 AND (',' || IFNULL(A.TM, '') || ',' LIKE ?"
                + " OR ',' || IFNULL(A.ZJTM, '') || ',' LIKE ? OR ',' || IFNULL(A.ZDWTM, '') || ',' LIKE ?)",
                new String[] { like, like, like });
    }

    /** The product whose stock and prices count: the main product (ZCPID), else this one. */
    public UUID getSourceId() {
        return sourceId != null ? sourceId : productId;
    }

    public void setBulkUnitName(String name) {
        // A null name is stored as "".
        bulkUnitName = name == null ? "" : name;
    }

    /** A quantity in small units as text in big, middle and small units, e.g. "2箱3盒4瓶". */
    public String formatQuantity(int quantity) {
        // intValue drops any fraction of conversionRate, so a rate of 2.5 is passed as 2.
        return DataHelper.formatQuantity(quantity, conversionRate.intValue(), bulkRatio, bigUnitName, bulkUnitName, smallUnitName);
    }

    /**
     * Unit price of the small unit for a customer: the area price of the product's brand
     * (XS_QYJG by the customer's area), else the product's own price (JG). first = whether a
     * customer price was found.
     */
    public Pair<Boolean, BigDecimal> resolvePrice(Customer customer) {
        // The area price is looked up by customer, main product and brand; a null or zero result
        // counts as not found.
        BigDecimal price = DataHelper.queryUnitPrice(customer.id, getSourceId(), bulkUnitId);
        if (price != null && price.compareTo(BigDecimal.ZERO) != 0) {
            return new Pair<>(Boolean.TRUE, price);
        }
        // first is false here, marking the product's own price rather than a customer price.
        return new Pair<>(Boolean.FALSE, DataHelper.queryProductPrice(getSourceId()));
    }
}
