/*
 * Runs one Bluetooth discovery per call through a broadcast receiver registered on the application
 * context. The receiver forwards each found device and the end of the scan to a DeviceListener.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;

/**
 * Finds the Bluetooth devices in reach for the printer lists: startDiscovery() starts the
 * adapter's discovery and reports each device found once (DeviceListener.onDeviceFound with its
 * MAC address and name), then onScanFinished() when the adapter ends the discovery (also after
 * cancelDiscovery()). A discovery that cannot start is reported through onScanError().
 */
public final class BluetoothPrinter {

    private BluetoothPrinter() {
    }

    public static void startDiscovery(Context context, final DeviceListener listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, nothing is registered and only onScanError is called.
        if (adapter == null) {
            listener.onScanError("此设备没有蓝牙功能。");
            return;
        }
        // The application context outlives the calling screen, and the registration and both
        // unregister calls all use this same context.
        final Context appContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            // A set of MAC addresses for this one discovery, because the adapter can report the
            // same device more than once.
            private final HashSet<String> reported = new HashSet<>();

            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null && reported.add(device.getAddress())) {
                        String name = device.getName();
                        // A device without a cached name falls back to the name carried in the
                        // broadcast, and then to an empty string.
                        if (name == null) {
                            name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                        }
                        listener.onDeviceFound(new DeviceInfo(device.getAddress(), name == null ? "" : name));
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    // Unregistering when the scan finishes limits each receiver to a single
                    // discovery.
                    appContext.unregisterReceiver(this);
                    listener.onScanFinished();
                }
            }
        };
        // The receiver is registered before startDiscovery so that early ACTION_FOUND broadcasts
        // are not missed.
        appContext.registerReceiver(receiver, filter);
        if (!adapter.startDiscovery()) {
            // A failed start removes the receiver, so onScanFinished is never called for this
            // discovery.
            appContext.unregisterReceiver(receiver);
            listener.onScanError("蓝牙设备搜索未能启动，请确认蓝牙已开启。");
        }
    }
}
