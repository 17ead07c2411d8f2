/*
 * Sets up scanning through the system scanner service. It attaches a ServiceScanner and broadcasts
 * button-up and switch-off so the service starts idle, and it leaves enabled false.
 */
package app.scanner;

import android.content.Intent;
import android.view.KeyEvent;

import app.melrozo.config.DeviceType;
import app.main.MainActivity;

import com.ixrilor.melrozo.application.CurrentApplication;

import java.util.ArrayList;

public final class ButtonScanner extends ScannerBase {
	public CurrentApplication app = CurrentApplication.getInstance();

	public ButtonScanner(MainActivity act) {
		super(act);
		DeviceType type = DeviceType.AndroidPhone;
		attachDevice(new ServiceScanner());
		new CameraCapture();
		enabled = false;
		app.sendBroadcast(new Intent("android.intent.action.SCANNER_BUTTON_UP"));
		app.sendBroadcast(new Intent("com.android.server.scannerservice.onoff").putExtra("scanneronoff", 0));
		new ArrayList<>();
	}

	@Override
	public final int translateKey(int keyCode, KeyEvent event) {
		// Matches on the event's scan code rather than keyCode. Two scan codes become the Scanner
		// code, and any other returns keyCode unchanged.
		switch (event.getScanCode()) {
			case 249:
			case 261:
				keyCode = KeyCode.Scanner.code;
				break;
		}
		return keyCode;
	}
}
