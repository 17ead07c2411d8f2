/*
 * Holds the activity, the attached scan device and an enabled flag for the key-driven scanners.
 * Subclasses attach one device and may set enabled after this constructor clears it. translateKey
 * lets each subclass map raw keys to KeyCode values.
 */
package app.scanner;

import android.app.Activity;
import android.view.KeyEvent;

import app.melrozo.config.DeviceType;
import app.main.MainActivity;

import java.util.HashMap;

public abstract class ScannerBase {
	public ScanDevice device;
	public boolean enabled;
	public Activity activity;
	public abstract int translateKey(int keyCode, KeyEvent event);

	public ScannerBase(MainActivity act) {
		DeviceType type = DeviceType.AndroidPhone;
		// look up the device type registered under code 0
		HashMap<Integer, DeviceType> typeMap;
		// Creates DeviceType.codeMap if it is still null, holding the DeviceType class lock so two
		// threads cannot both create it.
		synchronized (DeviceType.class) {
			if (DeviceType.codeMap == null) {
				DeviceType.codeMap = new HashMap<>();
			}
			typeMap = DeviceType.codeMap;
		}
		DeviceType defaultType = typeMap.get(0);
		enabled = false;
		this.activity = act;
	}

	public final void attachDevice(ScanDevice device) {
		this.device = device;
		// Closing right after attaching leaves every device closed until open is called. For
		// SimScanner this call reaches its caught IllegalArgumentException.
		this.device.close();
	}
}
