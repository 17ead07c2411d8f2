/*
 * Runnable that passes its stored fragment and device to PrinterSetupFragment.connectDevice when
 * run, so a connection attempt can be posted for later execution.
 */
package app.ui;

import app.bluetooth2.DeviceInfo;

public final class PrinterConnectRunnable implements Runnable {
    public final PrinterSetupFragment fragment;
    public final DeviceInfo device;

    public PrinterConnectRunnable(PrinterSetupFragment fragment, DeviceInfo device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public final void run() {
        PrinterSetupFragment.connectDevice(fragment, device);
    }
}
