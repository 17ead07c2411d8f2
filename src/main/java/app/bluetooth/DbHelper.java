/*
 * Holds one shared instance in a static field, which stays null until assigned, with a mode fixed
 * at construction.
 */
package app.bluetooth;

/**
 * The connection's own lazy singleton, created on first use around its waits (BluetoothConnection
 * checks {@code instance} before each pause; the shrinker left only that check at the call
 * sites). It is not the app's database helper (app.db.DbHelper).
 */
final class DbHelper {
    static DbHelper instance;

    final int mode;

    DbHelper(int mode) {
        this.mode = mode;
    }
}
