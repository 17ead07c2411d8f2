/*
 * Callback that reports a list row, by its index, after that row is added or changed.
 */
package app.melrozo.config;

import app.table.Row;

/**
 * Tells that a row of a list was added or changed.
 */
public interface ResultListener {
    void onResult(int rowIndex, Row row);
}
