/*
 * Drives a system scanner service through broadcasts. trigger switches the service on and presses
 * its button, and a 4-second Timer releases it if no result arrives. The receiver takes each
 * result, stops the scan and passes the value on. In continuous mode stopScan does nothing, so the
 * service stays on between results.
 */
package app.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.main.ThreadTitleListener;
import app.util.UiHelper;

import com.ixrilor.melrozo.application.CurrentApplication;

import java.util.Timer;
import java.util.TimerTask;

public final class ServiceScanner implements ScanDevice {
	public static Object lock = new Object();
	public CurrentApplication app = CurrentApplication.getInstance();
	public boolean continuous = false;
	public boolean scanning = false;
	public Timer timer = null;
	public ScanListener listener;
	private boolean registered;
	public IntentFilter filter = new IntentFilter("com.android.server.scannerservice.broadcast");
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.android.server.scannerservice.broadcast")) {
				// Each result ends the scan and cancels the timeout before the value is delivered.
				stopScan();
				abortBroadcast();
				String value = intent.getStringExtra("scannerdata");
				UiHelper.playBeep();
				if (listener != null) {
					listener.onScanned(value);
				}
			}
		}
	};
	
	public ServiceScanner() {
		// Priority 1000 places this receiver early when the result comes as an ordered broadcast,
		// so its abortBroadcast keeps lower-priority receivers from seeing it.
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

	/**
	 * close does nothing, so the receiver stays registered once open has run.
	 */
	@Override
	public void close() {
	}

	@Override
	public void setListener(ThreadTitleListener listener) {
		this.listener = listener;
	}

	@Override
	public void trigger() {
		// Continuous mode clears scanning, so the timeout task never calls stopScan. Outside
		// continuous mode, a trigger while a scan is in progress is ignored.
		if (continuous) {
			scanning = false;
		} else {
			synchronized (lock) {
				if (scanning) {
					return;
				}
			}
			scanning = true;
		}
		app.sendBroadcast(new Intent("com.android.server.scannerservice.onoff").putExtra("scanneronoff", 1));
		app.sendBroadcast(new Intent("android.intent.action.SCANNER_BUTTON_DOWN"));
		// Restarts the timeout from this trigger. After 4000 ms with no result, stopScan sends
		// button-up and switch-off.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (scanning) {
					stopScan();
				}
			}
		}, 4000);
	}
	
	public final void stopScan() {
		// In continuous mode the service is never switched off here, and the timer is left
		// running.
		if (continuous) {
			return;
		}
		
		app.sendBroadcast(new Intent("android.intent.action.SCANNER_BUTTON_UP"));
		app.sendBroadcast(new Intent("com.android.server.scannerservice.onoff").putExtra("scanneronoff", 0));
		scanning = false;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
