/*
 * Contract shared by all scan devices. open and close manage the source, trigger starts a scan,
 * and each result reaches the ScanListener as a string.
 */
package app.scanner;

import app.main.ThreadTitleListener;

public interface ScanDevice {
	void open();
	void close();
	void trigger();
	void setListener(ThreadTitleListener listener);
	
	public interface ScanListener {
		void onScanned(String value);
	}
}
