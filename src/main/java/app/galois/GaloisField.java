/*
 * Precomputes powers of 3 modulo 929 and their logarithms so products and inverses become table
 * lookups; INSTANCE is built eagerly, and zero and one are SyncRecord values bound to this field.
 */
package app.galois;

import app.poster.SyncRecord;

public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final SyncRecord zero;
    public final SyncRecord one;
    public static final GaloisField INSTANCE = new GaloisField();

    public GaloisField() {
        this.expTable = new int[929];
        this.logTable = new int[929];
        int value = 1;
        for (int i = 0; i < 929; ++i) {
            this.expTable[i] = value;
            value = value * 3 % 929;
        }
        for (int i = 0; i < 928; ++i) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new SyncRecord(this, new int[]{0});
        this.one = new SyncRecord(this, new int[]{1});
    }

    public final int inverse(int value) {
        if (value != 0) {
            return this.expTable[929 - this.logTable[value] - 1];
        } else {
            throw new ArithmeticException();
        }
    }

    public final int multiply(int left, int right) {
        // Logs are added modulo 928, e.g. multiply(3, 9) = expTable[(1 + 2) % 928] = 27; a zero
        // operand returns 0 because zero has no log.
        return (left != 0 && right != 0) ? (this.expTable[(this.logTable[left] + this.logTable[right]) % 928]) : 0;
    }
}
