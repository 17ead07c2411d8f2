/*
 * Names the XT_MJCS parameter groups by their FID; only the sale-type group is listed.
 */
package app.melrozo.config;

/**
 * Parameter group of XT_MJCS (its FID): XSLX = sale types (IDs 12xx).
 */
public enum StatusType {
    XSLX(12);

    public final int code;

    StatusType(int code) {
        this.code = code;
    }
}
