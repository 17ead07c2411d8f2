/*
 * Receives scanned barcodes as a broadcast registered on the application context, beeps and hands
 * each value to the listener. open and close toggle the registration through the registered flag,
 * so repeated calls do nothing. trigger is empty because the scan starts outside the app.
 */
package app.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.main.ThreadTitleListener;
import app.util.UiHelper;

import com.ixrilor.melrozo.application.CurrentApplication;

public final class BarcodeBroadcastScanner implements ScanDevice {
	public CurrentApplication app = CurrentApplication.getInstance();
	public IntentFilter filter = new IntentFilter("com.barcode.sendBroadcast");
	public ScanListener listener;
	private boolean registered;
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// abortBroadcast only takes effect on an ordered broadcast, where it keeps later
			// receivers from getting the same scan.
			if (intent.getAction().equals("com.barcode.sendBroadcast")) {
				abortBroadcast();
				String value = intent.getStringExtra("BARCODE");
				UiHelper.playBeep();
				if (listener != null) {
					listener.onScanned(value);
				}
			}
		}
	};

	@Override
	public void open() {
		if (!registered) {
			app.registerReceiver(receiver, filter);
			registered = true;
		}
	}

	@Override
	public void close() {
		if (registered) {
			app.unregisterReceiver(receiver);
			registered = false;
		}
	}
	
	@Override
	public void setListener(ThreadTitleListener listener) {
		this.listener = listener;
	}

	@Override
	public void trigger() {
	}
}
