/*
 * Maps a named sale type to its XT_MJCS id; only the gift type is named.
 */
package app.melrozo.config;

/**
 * Sale type of a line (XSLX, an XT_MJCS id): 1201 normal sale, ZP = 1202 gift.
 */
public enum SaleType {
    ZP(1202);

    public final int value;

    SaleType(int value) {
        this.value = value;
    }
}
