/*
 * Enum of the three sales order type codes; each constant carries its DDLX value in code.
 */
package app.melrozo.config;

/**
 * Sales order type (DDLX of XS_DDZB): 1403 return order, 1405 exchange order, 1406 giveback order.
 */
public enum OrderType {
    ZDTHDD(1403),
    HHDD(1405),
    ZDHHD(1406);

    public final int code;

    OrderType(int code) {
        this.code = code;
    }
}
