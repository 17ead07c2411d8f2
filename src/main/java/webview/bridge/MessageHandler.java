/*
 * Handles a bridge request, replying through the supplied ResponseCallback.
 */
package webview.bridge;

public interface MessageHandler {
    void handle(ResponseCallback callback);
}
