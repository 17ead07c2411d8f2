/*
 * Carries a promotion lookup: a fixed SELECT over promotion lines joined to the promotion, product
 * and brand tables, plus the values read back for one order line.
 */
package app.melrozo.config;

import java.math.BigDecimal;

/**
 * A promotion of an order line: baseSql selects the promotion lines; whereClause holds the
 * promotion name (CXMC), totalQuantity SL, totalAmount DJ, totalDiscount DDWSL, totalCost XDWSL,
 * rowCount the promotion kind (LX).
 */
public final class SalesQuery {
    /** Promotion lines (XS_CXCB) with their promotion, product and brand; callers add the WHERE. */
    public String baseSql = "SELECT A.*, B.CXMC, C.CPMC, C.BZQ, C.GGXH, C.SLJFXS, C.JEJFXS, D.PPMC FROM XS_CXCB A"
            + " LEFT JOIN XS_CXZB B ON A.CXZBID = B.ID LEFT JOIN XS_CPDA C ON A.CPID = C.ID LEFT JOIN XS_PP D ON A.PPID = D.ID";
    public String whereClause = "";
    public int rowCount;
    /**
     * The decimals start at zero and rowCount at 0 until a caller fills them in.
     */
    public BigDecimal totalAmount = BigDecimal.ZERO;
    public BigDecimal totalQuantity = BigDecimal.ZERO;
    public BigDecimal totalDiscount = BigDecimal.ZERO;
    public BigDecimal totalCost = BigDecimal.ZERO;
}
