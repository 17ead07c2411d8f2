/*
 * Handler that answers every request with a fixed response string.
 */
package webview.bridge;

public class DefaultMessageHandler implements MessageHandler {
    @Override
    public final void handle(ResponseCallback callback) {
        callback.onResponse("DefaultHandler response data");
    }
}
