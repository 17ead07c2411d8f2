/*
 * Parses a JSON array string of bridge messages into BridgeMessage objects, one per array element.
 */
package webview.bridge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeMessage {
    public String callbackId;
    public String data;
    public String handlerName;
    public String responseData;
    public String responseId;

    public static ArrayList parseMessages(String bridgeMessage) {
        ArrayList bridgeMessages = new ArrayList();
        try {
            JSONArray array = new JSONArray(bridgeMessage);
            for (int i = 0; i < array.length(); i++) {
                BridgeMessage message = new BridgeMessage();
                JSONObject json = array.getJSONObject(i);
                // Each of the five keys is copied as a string when present and left null when
                // absent.
                message.handlerName = json.has("handlerName") ? json.getString("handlerName") : null;
                message.callbackId = json.has("callbackId") ? json.getString("callbackId") : null;
                message.responseData = json.has("responseData") ? json.getString("responseData") : null;
                message.responseId = json.has("responseId") ? json.getString("responseId") : null;
                message.data = json.has("data") ? json.getString("data") : null;
                bridgeMessages.add(message);
            }
            return bridgeMessages;
        } catch (JSONException e) {
            e.printStackTrace();
            return bridgeMessages;
        }
    }
}
