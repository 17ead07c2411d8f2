package app.util;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothHelper {

    public static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public static void enableBluetooth() {
        if (!adapter.isEnabled()) {
            adapter.enable();
            while (!adapter.isEnabled()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
