/*
 * Sets up scanning for devices that deliver barcodes as a broadcast. It attaches a
 * BarcodeBroadcastScanner with scanning enabled, and translateKey leaves every key code unchanged.
 */
package app.scanner;

import android.view.KeyEvent;

import app.melrozo.config.DeviceType;
import app.main.MainActivity;

import java.util.ArrayList;

public final class NullScanner extends ScannerBase {
	public NullScanner(MainActivity act) {
		super(act);
		DeviceType deviceType = DeviceType.AndroidPhone;
		attachDevice(new BarcodeBroadcastScanner());
		new CameraCapture();
		enabled = true;
		new ArrayList<>();
	}

	@Override
	public final int translateKey(int keyCode, KeyEvent event) {
		return keyCode;
	}
}
