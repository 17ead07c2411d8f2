/*
 * Holds a single int constant, 0, used as a default flag value.
 */
package app.ui.item;

/**
 * Default flag of a detail row item (read, unused, by app.refund.ThshDetailFragment).
 */
public final class ItemConstants {
    public static final int value = 0;
}
