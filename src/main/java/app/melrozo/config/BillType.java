/*
 * Enum of the numeric out-bill type codes, one constant per sales or return bill kind, each value
 * held in code.
 */
package app.melrozo.config;

/**
 * Sales out-bill type (CKLXID of XS_CKZB) counted before a system reset.
 */
public enum BillType {
    XS(305),
    CLXS(306),
    TH(307),
    PSXS(312),
    PSTH(313);

    public final int code;

    BillType(int code) {
        this.code = code;
    }
}
