/*
 * Turns Bluetooth on through the default adapter and blocks the calling thread until the adapter
 * reports that it is enabled.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothHelper {

    public static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public static void enableBluetooth() {
        if (!adapter.isEnabled()) {
            // enable() only starts the switch-on, and false means the request was refused, so
            // there is nothing to wait for.
            if (!adapter.enable()) {
                return;
            }
            // Polls every 100 ms with no upper bound, returning once enabled or when the thread is
            // interrupted, with the interrupt flag restored.
            while (!adapter.isEnabled()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }

        }
    }
}
