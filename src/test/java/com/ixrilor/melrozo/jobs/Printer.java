/*
 * Stands in for a Bluetooth receipt printer in the Robolectric tests. The constructor takes the
 * shadow RFCOMM socket of the device at the given address and starts a daemon thread. That thread
 * copies every byte the app writes into a shared buffer, and text() decodes the buffer on the test
 * thread. off() makes the next connect fail, and found() makes the adapter's discovery report a
 * named device through a broadcast.
 */
package com.ixrilor.melrozo.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import app.bluetooth.BluetoothConnection;
import app.link.DeviceLink;
import com.ixrilor.melrozo.AppDriver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.nio.charset.Charset;

import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The Bluetooth receipt printer at this address: Robolectric gives every device one RFCOMM socket;
 * what the app writes to it is read here as it arrives (the socket's pipe is small, a printer reads
 * as it prints). {@link #text()} is what it received, in GBK.
 */
final class Printer {
    final BluetoothSocket socket;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    Printer(String mac) throws IOException {
        // Reset before the socket is made, so the socket is this printer's own and not one kept
        // from an earlier printer; a device has only one socket.
        ShadowBluetoothDevice.reset();
        socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BluetoothConnection.formatAddress(mac))
                .createRfcommSocketToServiceRecord(DeviceLink.SPP_UUID);
        // This sink receives everything the app writes to the socket's output stream.
        PipedInputStream in = shadowOf(socket).getOutputStreamSink();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                // Reads until the end of the stream (-1). Each chunk is appended under the
                // buffer's lock, the same lock text() takes on the test thread, so a read never
                // sees a half-written chunk.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    synchronized (received) {
                        received.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                // the app closed the link
            }
        }, "printer");
        // A daemon thread, so a reader still blocked on the pipe does not keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    /** Switched off: the connect fails. */
    void off() throws IOException {
        // The exception is set before the socket is closed, so the app's next connect attempt
        // throws it.
        shadowOf(socket).setConnectException(new IOException("printer off"));
        socket.close();
    }

    /** The adapter's discovery finds a Bluetooth device with this address and name. */
    static void found(AppDriver d, String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // The ACTION_FOUND broadcast carries the device as EXTRA_DEVICE and is sent inside d.act,
        // as the app's receivers expect.
        d.act(() -> d.application.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)));
    }

    String text() {
        synchronized (received) {
            // Decodes a snapshot of all bytes received so far. Tests poll this in waitUntil
            // because the app prints asynchronously.
            return new String(received.toByteArray(), Charset.forName("GBK"));
        }
    }
}
