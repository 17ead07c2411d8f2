/*
 * Reads barcodes from a serial-port scanner through native libraries. The static block loads the
 * libraries once and sets loaded. The constructor powers the engine on with its trigger off and
 * starts a thread that blocks reading the port. Each chunk read is decoded, stripped of line
 * breaks and posted to a main-looper handler, which beeps and calls the listener on the main
 * thread. trigger turns the trigger on and schedules a Timer to turn it off after 3 seconds.
 */
package app.scanner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.example.scandemo.SerialPort;

import app.json.JsonUtil;
import app.main.ThreadTitleListener;
import app.util.FileUtils;
import app.util.UiHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public final class SerialScanner implements ScanDevice {
	public StringBuffer buffer = new StringBuffer();
	public ScanListener listener;
	public SerialPort port;
	public String lastData;
	public FileInputStream input;
	public Timer timer = null;
	public SerialMessageHandler handler = null;
	public static boolean loaded;

	static {
		// Prefers the copies in the app's lib directory and falls back to /system/lib, loading
		// both libraries of a pair from the same directory. If neither libdevapi.so exists,
		// nothing is loaded and loaded stays false.
		String lastPath = "/data/data/com.ixrilor.melrozo/lib/libdevapi.so";
		String devapi = null;
		String serialPort = null;
		if (FileUtils.fileExists(lastPath)) {
			loaded = true;
			devapi = lastPath;
			serialPort = "/data/data/com.ixrilor.melrozo/lib/libSerialPort.so";
			System.load(devapi);
			System.load(serialPort);
			if (JsonUtil.isDebug) {
				Log.i("SerialPort", lastPath);
			}
		} else {
			lastPath = "/system/lib/libdevapi.so";
			if (FileUtils.fileExists(lastPath)) {
				devapi = lastPath;
				serialPort = "/system/lib/libSerialPort.so";
				System.load(devapi);
				System.load(serialPort);
				if (JsonUtil.isDebug) {
					Log.i("SerialPort", lastPath);
				}
				loaded = true;
			}
		}
	}

	public SerialScanner() {
		// Without the native libraries, the constructor only shows a toast and leaves port, input
		// and handler null. No read thread is started, and trigger shows the same toast.
		if (!loaded) {
			UiHelper.toast("\u626b\u63cf\u67aa\u672a\u80fd\u521d\u59cb\u5316\uff0c\u60a8\u5f53\u524d\u914d\u7f6e\u7684\u662f\u3010H900\u4e0d\u5e26\u952e\u76d8\u5e26\u626b\u63cf\u67aa\u3011\u7684\u8bbe\u5907\uff0c\u8bf7\u786e\u8ba4\u8bbe\u5907\u9009\u62e9\u6b63\u786e\u3002");
			return;
		}
		try {
			port = new SerialPort();
		} catch (SecurityException | IOException e) {
			e.printStackTrace();
			// A failed port open also leaves port null, which trigger checks.
			return;
		}
		port.scanerpoweron();
		port.scanertrigeroff();
		port.statusScanner = false;
		input = port.inputStream;
		handler = new SerialMessageHandler(Looper.getMainLooper());
		new SerialReadThread().start();
	}
	@Override
	public void trigger() {
		if (!loaded || port == null) {
			UiHelper.toast("\u626b\u63cf\u67aa\u672a\u80fd\u521d\u59cb\u5316\uff0c\u60a8\u5f53\u524d\u914d\u7f6e\u7684\u662f\u3010H900\u4e0d\u5e26\u952e\u76d8\u5e26\u626b\u63cf\u67aa\u3011\u7684\u8bbe\u5907\uff0c\u8bf7\u786e\u8ba4\u8bbe\u5907\u9009\u62e9\u6b63\u786e\u3002");
			return;
		}
		// Resets the trigger line when it is already on before turning it on again.
		if (port.statusScanner) {
			port.scanertrigeroff();
			port.statusScanner = false;
		}
		port.scanertrigeron();
		port.statusScanner = true;
		
		// Cancelling the earlier timer gives each press a full 3 seconds. A press at 0 s and
		// another at 2 s keep the trigger on until 5 s.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's own thread, not the main thread.
				port.scanertrigeroff();
				port.statusScanner = false;
				timer = null;
			}
		}, 3000);
	}
	@Override
	public void open() {
	}
	@Override
	public void close() {
	}
	@Override
	public void setListener(ThreadTitleListener listener) {
		this.listener = listener;
	}
	public final class SerialReadThread extends Thread {
		@Override
		public void run() {
			super.run();
			while(true) {
				try {
					// Each pass reads at most 512 bytes, so a scan split over several reads is
					// posted as several messages.
					byte[] bytes = new byte[512];
					if (input == null) {
						return;
					}
					int len = input.read(bytes);
					if (len > 0) {
						SerialScanner.this.lastData = new String(bytes, 0, len, "GB2312");
						SerialScanner.this.buffer.append(SerialScanner.this.lastData);
						SerialScanner.this.lastData = null;
						// Data is posted only while a listener is set. Otherwise it stays in
						// buffer and is sent together with the next chunk read after a listener
						// exists.
						if (SerialScanner.this.buffer != null && SerialScanner.this.buffer.length() != 0 && SerialScanner.this.listener != null) {
							Message msg = handler.obtainMessage();
							// Carriage returns and line feeds are removed anywhere in the text,
							// not just at the end. For example, "123\r\n" becomes "123".
							msg.obj = SerialScanner.this.buffer.toString().replace("\r", "").replace("\n", "");
		                    msg.sendToTarget();
							SerialScanner.this.buffer.delete(0, SerialScanner.this.buffer.length());
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final class SerialMessageHandler extends Handler {
		public SerialMessageHandler(Looper looper) {
            super(looper);
        }
		
		@Override
		public final void handleMessage(Message msg) {
			// Any exception from the listener is caught and printed here, so it does not propagate
			// into the main looper.
			if (listener != null) {
				try {
					String value = msg.obj.toString();
					UiHelper.playBeep();
					listener.onScanned(value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
