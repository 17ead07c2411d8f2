/*
 * Pops the scan fragment off MasterScanner's static activity, which a MasterScanner constructor
 * must already have set.
 */
package app.scanner;

public final class ScanStopTask implements Runnable {
	@Override
	public final void run() {
		MasterScanner.activity.popFragment(null, false);
	}
}
