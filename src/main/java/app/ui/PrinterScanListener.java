/*
 * Receives Bluetooth scan events for a PrinterSetupFragment. Found devices go into the fragment's
 * list unless their MAC starts with one of two skipped prefixes. Both the end of a scan and a scan
 * error hide the progress bar and show the scan button again.
 */
package app.ui;

import android.view.View;

import app.bluetooth2.DeviceInfo;
import app.bluetooth2.DeviceListener;
import app.util.UiHelper;

public final class PrinterScanListener implements DeviceListener {
    public final PrinterSetupFragment owner;
    public PrinterScanListener(PrinterSetupFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onDeviceFound(DeviceInfo device) {
        // The MAC is upper-cased first, so lowercase addresses with these prefixes are skipped
        // too.
        if(device.macAddress.toUpperCase().startsWith("C0:15:83"))
            return;
        if(device.macAddress.toUpperCase().startsWith("FD:58:FA"))
            return;
        this.owner.addDevice(device);
    }
    @Override
    public final void onScanFinished(){
        // The null checks cover a fragment whose views are not bound.
        if(this.owner.progressBar!=null)
            this.owner.progressBar.setVisibility(View.GONE);
        if(this.owner.scanButton!=null)
            this.owner.scanButton.setVisibility(View.VISIBLE);
        this.owner.showScanResult();
    }
    @Override
    public final void onScanError(String error){
        if(this.owner.progressBar!=null)
            this.owner.progressBar.setVisibility(View.GONE);
        if(this.owner.scanButton!=null)
            this.owner.scanButton.setVisibility(View.VISIBLE);
        // Unlike onScanFinished, an error shows the message and does not report a device count.
        UiHelper.showAlert(this.owner.getActivity(),error);
    }
}
