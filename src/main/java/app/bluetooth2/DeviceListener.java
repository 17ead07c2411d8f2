/*
 * Callbacks a device scan reports to: each found device, an error message, or completion.
 */
package app.bluetooth2;

public interface DeviceListener {
	public void onDeviceFound(DeviceInfo deviceInfo);
	public void onScanError(String msg);
	public void onScanFinished();
}
