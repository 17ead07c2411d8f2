/*
 * Sets up a scanner for devices that report function keys as broadcasts. It attaches a
 * SerialScanner, enables scanning, and registers FunKeyReceiver on the activity for the FUN_KEY
 * action. The receiver replays each key-down through MainActivity.onKeyDown, where translateKey
 * can map it to the Scanner code.
 */
package app.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;

import app.melrozo.config.DeviceType;
import app.main.MainActivity;

import java.util.ArrayList;

public final class FunKeyScanner extends ScannerBase {
	public FunKeyReceiver receiver = null;

	public FunKeyScanner(MainActivity act) {
		super(act);
		act.getWindow().addFlags(-2147483648);
		DeviceType type = DeviceType.AndroidPhone;
		attachDevice(new SerialScanner());
		new CameraCapture();
		enabled = true;
		receiver = new FunKeyReceiver();
		
		// 监听物理按键广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.FUN_KEY"); // 自定义filter
		act.registerReceiver(receiver, filter);
		new ArrayList<>();
	}
	
	@Override
	public final int translateKey(int keyCode, KeyEvent event) {
		// Three key codes become the Scanner code 125, and every other code passes through
		// unchanged.
		switch (keyCode) {
			case 3:
			case 133:
			case 134:
				keyCode = KeyCode.Scanner.code;
				break;
		}
		return keyCode;
	}

	public final class FunKeyReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			int keyCode = intent.getIntExtra("keycode", 0);
			boolean keyDown = intent.getBooleanExtra("keydown", false);
			// Only key-down broadcasts delivered to a MainActivity are replayed. new KeyEvent(0,
			// keyCode) builds a down event, since action 0 is ACTION_DOWN. A missing keycode extra
			// arrives as 0.
			if ((context instanceof MainActivity) && (keyDown)) {
				MainActivity act = (MainActivity)context;
				act.onKeyDown(keyCode, new KeyEvent(0, keyCode));
			}
			Log.i("ServiceDemo", "receiver:keycode=" + keyCode + "keydown=" + keyDown);
		}
	}
}
