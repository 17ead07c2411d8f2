/*
 * Relays Bluetooth discovery events to a PrinterFragment. Found devices are added to its list, and
 * when a scan ends or fails the progress bar is hidden and the connect button is shown again.
 */
package app.ui;

import app.bluetooth2.DeviceInfo;
import app.bluetooth2.DeviceListener;
import app.util.UiHelper;

public final class PrinterDiscoveryListener implements DeviceListener {
    public final PrinterFragment printerFragment;

    public PrinterDiscoveryListener(PrinterFragment fragment) {
        printerFragment = fragment;
    }

    @Override
    public final void onDeviceFound(DeviceInfo device) {
        // devices with this address prefix are not listed
        if (!device.macAddress.toUpperCase().startsWith("C0:15:83")) {
            printerFragment.addPrinter(device);
        }
    }

    @Override
    public final void onScanError(String message) {
        // 8 is View.GONE and 0 is View.VISIBLE; the null checks cover views that are not bound.
        if (printerFragment.progressBar != null) {
            printerFragment.progressBar.setVisibility(8);
        }
        if (printerFragment.connectButton != null) {
            printerFragment.connectButton.setVisibility(0);
        }
        UiHelper.showAlert(printerFragment.getActivity(), message);
    }

    @Override
    public final void onScanFinished() {
        if (printerFragment.progressBar != null) {
            printerFragment.progressBar.setVisibility(8);
        }
        if (printerFragment.connectButton != null) {
            printerFragment.connectButton.setVisibility(0);
        }
        // Only a normal finish reports how many printers were found.
        printerFragment.reportPrinterCount();
    }
}
