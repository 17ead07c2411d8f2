/*
 * Opens a blocking RFCOMM connection to one remote Bluetooth device, given by address, using the
 * SPP service UUID. It then hands the connected socket to a SocketHolder. The address is fixed at
 * construction, and each open() call creates a new socket.
 */
package app.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

import app.holder.SocketHolder;

/**
 * A Bluetooth printer by its MAC address ("00:11:22:AA:BB:CC"). open() connects an RFCOMM socket
 * to the printer's serial port service (SPP); an unpaired printer is paired by the system on the
 * way.
 */
public final class DeviceLink {
    /** The Serial Port Profile service every Bluetooth receipt printer offers. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final String address;

    public DeviceLink(String address) {
        this.address = address;
    }

    /** Connects to the printer (blocks until connected); throws when there is no adapter or the connect fails. */
    public SocketHolder open() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware with no Bluetooth, and that case is reported
        // as an IOException like a failed connect.
        if (adapter == null) {
            throw new IOException("Bluetooth is not available");
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            // connect blocks. If it fails, the socket is closed before the original exception is
            // rethrown, so the caller never holds a half-open socket. A failure while closing is
            // dropped so it cannot replace the connect error.
            socket.connect();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        return new SocketHolder(socket);
    }
}
