/*
 * Declares a single no-argument callback that implementers run when notified.
 */
package app.listener;

public interface RefreshListener {
    void onRefresh();
}
