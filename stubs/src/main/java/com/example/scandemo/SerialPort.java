// Stand-in for the H900 scanner SDK class com.example.scandemo.SerialPort (a vendor device SDK,
// JNI on the device: libSerialPort.so / libdevapi.so; not served by any registry here). Written
// from the app's calls: the constructor, scanerpoweron, scanertrigeron, scanertrigeroff and the
// fields inputStream and statusScanner.
package com.example.scandemo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The scan engine's serial port, opened for reading at construction; the engine's decoded text
 * arrives on inputStream. Power and trigger lines, which the native library drives on the device,
 * are kept as state here. The port file is devicePath (set it before construction where the
 * engine is on another port).
 */
public class SerialPort {

    public static String devicePath = "/dev/ttyS1";

    public FileInputStream inputStream;
    public boolean statusScanner;
    public boolean powered;
    public boolean triggered;

    public SerialPort() throws SecurityException, IOException {
        File device = new File(devicePath);
        if (!device.canRead()) {
            throw new SecurityException("cannot read " + devicePath);
        }
        inputStream = new FileInputStream(device);
    }

    public void scanerpoweron() {
        powered = true;
    }

    public void scanertrigeron() {
        triggered = true;
    }

    public void scanertrigeroff() {
        triggered = false;
    }
}
