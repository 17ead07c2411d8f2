/*
 * Enum of sales order status codes; only the shipped status, 105, is declared.
 */
package app.melrozo.config;

/**
 * Sales order status (ZT of XS_DDZB): 101 awaiting allocation, 104 allocated, 105 shipped.
 */
public enum BillStep {
    FH(105);

    public final int code;

    BillStep(int code) {
        this.code = code;
    }
}
