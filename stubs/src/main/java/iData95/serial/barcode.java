// Stand-in for the iData PDA serial scan engine SDK class iData95.serial.barcode (a vendor device
// SDK, JNI on the device; not served by any registry here). Written from the app's calls:
// new barcode(), open(..), SetIoState(..), read(), close().
package iData95.serial;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The scan engine's serial port: open() opens the port's device file for reading (line settings
 * need the vendor's native code and are only recorded here), read() returns the bytes the engine
 * has sent since the last call (empty when none). SetIoState records the engine's I/O line state
 * (power / trigger) that the native SDK would drive.
 */
public class barcode {

    /** The folder that stands for the device's root: open("/dev/ttyMT3") opens portRoot + "/dev/ttyMT3". */
    public static String portRoot = "";

    private InputStream input;
    public String device;
    public int baudRate;
    public int dataBits;
    public char parity;
    public int stopBits;
    public int ioModel;
    public int ioState;

    public barcode() {
    }

    /** Opens the port; returns false when the device file cannot be opened. */
    public boolean open(String device, int baudRate, int dataBits, char parity, int stopBits) {
        close();
        this.device = device;
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.parity = parity;
        this.stopBits = stopBits;
        File file = new File(portRoot + device);
        if (!file.exists() || !file.canRead()) {
            return false;
        }
        try {
            input = new FileInputStream(file);
            return true;
        } catch (IOException e) {
            input = null;
            return false;
        }
    }

    public void SetIoState(int model, int state) {
        this.ioModel = model;
        this.ioState = state;
    }

    /** The bytes waiting on the port now; never null, empty when nothing was read. */
    public byte[] read() {
        InputStream in = input;
        if (in == null) {
            return new byte[0];
        }
        try {
            int available = in.available();
            if (available <= 0) {
                return new byte[0];
            }
            byte[] buffer = new byte[available];
            int n = in.read(buffer);
            if (n <= 0) {
                return new byte[0];
            }
            if (n == available) {
                return buffer;
            }
            byte[] part = new byte[n];
            System.arraycopy(buffer, 0, part, 0, n);
            return part;
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** Closes the port; reads return nothing until it is opened again. */
    public void close() {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                // already closed
            }
            input = null;
        }
    }
}
