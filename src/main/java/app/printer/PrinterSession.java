/*
 * Sends an image over an open Bluetooth connection as one text CPCL label. The caller owns the
 * connection, and this class never closes it.
 */
package app.printer;

import java.nio.charset.StandardCharsets;

import app.bluetooth.BluetoothConnection;
import app.image.PrintImage;

/**
 * Graphics output on a connected receipt printer (Zebra-style CPCL line mode).
 */
public final class PrinterSession {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public final BluetoothConnection connection;

    public PrinterSession(BluetoothConnection connection) {
        this.connection = connection;
    }

    /** Prints the image at the left margin as one CPCL label (EG = expanded graphics, hex data). */
    public void printImage(PrintImage image) {
        StringBuilder label = new StringBuilder();
        // The header sets offset 0, 200 dpi in both directions, a label as tall as the image, and
        // one copy.
        label.append("! 0 200 200 ").append(image.height).append(" 1\r\n");
        label.append("EG ").append(image.rowBytes).append(' ').append(image.height).append(" 0 0 ");
        for (byte b : image.data) {
            // Each byte becomes two uppercase hex digits. The mask after the shift handles
            // negative bytes: -1 gives (b >> 4) & 0x0F = 15, so it prints as "FF".
            label.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        label.append("\r\nPRINT\r\n");
        connection.write(label.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
