/*
 * Receives scans from a broadcast-based scan service. trigger broadcasts a start request, and the
 * receiver takes the value extra, beeps and passes it to the listener. open registers the receiver
 * once with priority 1000, and close unregisters it.
 */
package app.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.main.ThreadTitleListener;
import app.util.UiHelper;

import com.ixrilor.melrozo.application.CurrentApplication;

public final class SimScanner implements ScanDevice {
	public CurrentApplication app = CurrentApplication.getInstance();
	public ScanListener listener;
	private boolean registered;
	
	public IntentFilter filter = new IntentFilter("com.sim.action.SIMSCAN");
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// No action check is needed because the filter matches one action. abortBroadcast
			// keeps lower-priority receivers of an ordered broadcast from getting the same scan.
			abortBroadcast();
			String value = intent.getStringExtra("value");
			UiHelper.playBeep();
			if (listener != null) {
				listener.onScanned(value);
			}
		}
	};
	
	public SimScanner() {
		filter.setPriority(1000);
	}

	@Override
	public void open() {
		// The receiver is registered once, however often the home page opens the device.
		if (registered)
			return;
		registered = true;
		app.registerReceiver(receiver, filter);
	}

	@Override
	public void close() {
		try {
			app.unregisterReceiver(receiver);
			// The flag is cleared only after a successful unregister. When
			// ScannerBase.attachDevice closes a new device, it is not yet registered, so the
			// exception path runs and registered stays false.
			registered = false;
		} catch (IllegalArgumentException e) {
			// receiver was not registered
		}
	}

	@Override
	public void setListener(ThreadTitleListener listener) {
		this.listener = listener;
	}

	@Override
	public void trigger() {
		app.sendBroadcast(new Intent("com.sim.scanner.start"));
	}
}
