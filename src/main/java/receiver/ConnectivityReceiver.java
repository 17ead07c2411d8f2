/*
 * Keeps the last known connection state in a static flag and compares each broadcast with it. The
 * toast therefore appears only on an up-to-down change, not on every broadcast while offline.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Follows network changes (android.net.conn.CONNECTIVITY_CHANGE, registered by MainActivity) and
 * tells the user when the connection is lost.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    /** Whether a network connection was up at the last change. */
    public static boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean now = info != null && info.isConnected();
        if (connected && !now) {
            Toast.makeText(context, "网络连接已断开，请检查网络。", Toast.LENGTH_SHORT).show();
        }
        // Updated after the check, so the next broadcast is compared with this one; for example,
        // down then down gives one toast, and a later up then down gives another.
        connected = now;
    }
}
