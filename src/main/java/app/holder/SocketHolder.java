/*
 * Wraps one connected Bluetooth socket in a final field so the connection code can pass it along
 * as a single reference.
 */
package app.holder;

import android.bluetooth.BluetoothSocket;

/**
 * An open link to a device: {@code handle} is the connected socket whose streams the printer
 * connection reads and writes, and which it closes on disconnect.
 */
public final class SocketHolder {
    public final BluetoothSocket handle;

    public SocketHolder(BluetoothSocket handle) {
        this.handle = handle;
    }
}
