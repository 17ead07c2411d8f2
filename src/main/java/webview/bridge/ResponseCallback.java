/*
 * Receives the response message a MessageHandler sends back.
 */
package webview.bridge;

public interface ResponseCallback {
    void onResponse(String responseMessage);
}
