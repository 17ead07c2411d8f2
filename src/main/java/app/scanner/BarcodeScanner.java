/*
 * Drives a serial barcode reader. open() picks a port by device model, sets the line's open-time
 * state and starts a thread that polls the port every 50 ms. Reads happen only after trigger()
 * sets started; non-empty text decoded as GBK is posted as message 10 to a Handler. The Handler
 * beeps, sets the line back, clears started and passes the text to the listener. The flags started
 * and DeviceConfig.triggered are shared by the caller, the poller and the Handler.
 */
package app.scanner;

import android.os.Handler;
import android.os.Message;

import app.device.DeviceConfig;
import app.main.ThreadTitleListener;
import app.util.UiHelper;

import java.io.UnsupportedEncodingException;

public final class BarcodeScanner implements ScanDevice {
	public boolean started = false;
	public BarcodeMessageHandler handler;
	public DeviceConfig barcodeReader = new DeviceConfig();
	/**
	 * The port is read only between trigger() and a delivered result, and only while a Handler
	 * exists.
	 */
	public static void pollBarcode(BarcodeScanner scanner) {
		if (scanner.started && scanner.handler != null) {
			String value = null;
			byte[] bytes = scanner.barcodeReader.scanner.read();
			try {
				value = new String(bytes, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// An empty read posts nothing and leaves started set, so the next poll 50 ms later
			// tries again.
			if (value.length() > 0) {
				Message msg = new Message();
				msg.what = 10;
				msg.obj = value;
				scanner.handler.sendMessage(msg);
			}
		}
	}

	public ScanListener listener;
	/** The thread reading the open port; null while the port is closed. */
	public volatile BarcodeReadThread readThread;

	@Override
	public void open() {
		// The port is opened and read by one thread, however often the home page opens the device.
		if (readThread != null)
			return;
		DeviceConfig config = barcodeReader;
		// each device model has its own serial port and idle trigger state
		switch (config.model) {
			case 1:
				config.scanner.open("/dev/ttyMT3", 9600, 8, 'N', 1);
				config.scanner.SetIoState(config.model, 17);
				break;
			case 2:
				config.scanner.open("/dev/ttyMSM2", 9600, 8, 'N', 1);
				config.scanner.SetIoState(config.model, 17);
				break;
			case 3:
				config.scanner.open("/dev/mttyS21", 9600, 8, 'N', 1);
				config.scanner.SetIoState(config.model, 17);
				break;
			case 4:
				config.scanner.open("/dev/ttyMT0", 9600, 8, 'N', 1);
				config.scanner.SetIoState(config.model, 18);
				break;
		}
		DeviceConfig.triggered = false;
		config.scanner.SetIoState(config.model, 5);
		// With started cleared, the poller skips reading until trigger() is called.
		started = false;
		// The no-argument Handler binds to the calling thread's Looper, so results arrive on the
		// thread that called open().
		handler = new BarcodeMessageHandler();
		// The constructor stores itself in readThread, so a later open() returns early.
		new BarcodeReadThread().start();
	}

	@Override
	public void close() {
		// The read thread ends and the port is released; open() starts them again.
		readThread = null;
		barcodeReader.scanner.close();
	}

	@Override
	public void setListener(ThreadTitleListener listener) {
		this.listener = listener;
	}

	@Override
	public void trigger() {
		DeviceConfig config = barcodeReader;
		if (!DeviceConfig.triggered) {
			DeviceConfig.triggered = true;
			int model = config.model;
			// The line goes to the opposite of its open() value: 17 for model 4, 18 for the
			// others.
			config.scanner.SetIoState(model, model == 4 ? 17 : 18);
		}
		started = true;
		try {
			// The caller is blocked for 500 ms. After that the line is set back, but started stays
			// true, so polling goes on.
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		config = barcodeReader;
		if (DeviceConfig.triggered) {
			DeviceConfig.triggered = false;
			int model = config.model;
			config.scanner.SetIoState(model, model == 4 ? 18 : 17);
		}
	}

	public final class BarcodeMessageHandler extends Handler {

		@Override
		public final void handleMessage(Message msg) {
			if (msg.what == 10) {
				String value = msg.obj + "";
				UiHelper.playBeep();
				// The triggered check skips a second reset if trigger() already set the line back.
				started = false;
				DeviceConfig config = barcodeReader;
				if (DeviceConfig.triggered) {
					DeviceConfig.triggered = false;
					int model = config.model;
					config.scanner.SetIoState(model, model == 4 ? 18 : 17);
				}
				ScanListener listener = BarcodeScanner.this.listener;
				if (listener != null) {
					listener.onScanned(value);
				}
			}
		}
	}

	public final class BarcodeReadThread extends Thread {
		public BarcodeReadThread() {
			readThread = this;
		}

		@Override
		public final void run() {
			while (true) {
				// The loop ends when close() clears readThread or a newer thread replaces it.
				if (readThread != this)
					return;
				try {
					Thread.sleep(50L);
					BarcodeScanner.pollBarcode(BarcodeScanner.this);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
