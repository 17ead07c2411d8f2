/*
 * Chooses the scan device by mode. Mode 1 attaches a BarcodeScanner and mode 2 a SimScanner. Any
 * other value attaches a MasterScanner, the only case that sets enabled true.
 */
package app.scanner;

import android.view.KeyEvent;

import app.melrozo.config.DeviceType;
import app.main.MainActivity;

import java.util.ArrayList;

public final class PhoneScanner extends ScannerBase {
	public final int mode;

	public PhoneScanner(MainActivity act, int mode) {
		super(act);
		this.mode = mode;
		if (mode == 1) {
			DeviceType type = DeviceType.AndroidPhone;
			this.attachDevice(new BarcodeScanner());
			new CameraCapture();
			enabled = false;
			new ArrayList<>();
		} else if (mode == 2) {
			DeviceType type = DeviceType.AndroidPhone;
			this.attachDevice(new SimScanner());
			new CameraCapture();
			enabled = false;
			new ArrayList<>();
		} else {
			DeviceType type = DeviceType.AndroidPhone;
			// Passing this works because ScannerBase's constructor has already set activity, which
			// MasterScanner casts and stores.
			this.attachDevice(new MasterScanner(this));
			new CameraCapture();
			enabled = true;
			new ArrayList<>();
		}
	}

	@Override
	public final int translateKey(int keyCode, KeyEvent event) {
		switch (mode) {
			case 1:
				// Only mode 1 remaps keys, turning codes 139 to 141 into the Scanner code 125. In
				// mode 2, for example, 139 is returned unchanged.
				switch (keyCode) {
					case 139:
					case 140:
					case 141:
						keyCode = KeyCode.Scanner.code;
						break;
				}
			break;
		}

		return keyCode;
	}
}
