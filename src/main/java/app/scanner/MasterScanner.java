/*
 * Scans through an on-screen fragment. trigger pushes a ScanFragmentImpl onto the activity. When
 * the fragment reports a value, ScanStopTask runs on the UI thread to pop it, and the value goes
 * to the listener. The activity is kept in a static field that ScanStopTask reads.
 */
package app.scanner;

import com.ixrilor.melrozo.activity.FrmMaster_;

import app.fragment.ScanFragment;
import app.fragment.ScanFragmentImpl;
import app.main.ThreadTitleListener;

public final class MasterScanner implements ScanDevice {
	public ScanListener listener;
	public static FrmMaster_ activity;

	public MasterScanner(ScannerBase base) {
		// The cast requires the scanner's activity to be a FrmMaster_, otherwise construction
		// throws ClassCastException.
		activity = (FrmMaster_)base.activity;
	}

	@Override
	public final void open() {
	}

	@Override
	public final void close() {
	}
	
	@Override
	public final void trigger() {
		String tag = ScanFragment.TAG;
		final ScanFragment fm = new ScanFragmentImpl();
		fm.listener = new ScanListener() {
			@Override
			public final void onScanned(String value) {
				// runOnUiThread runs the pop at once, before the listener, when already on the UI
				// thread. From any other thread it is only queued.
				activity.runOnUiThread(new ScanStopTask());
				if (listener != null) {
					listener.onScanned(value);
				}
			}
        };
        activity.pushFragment(fm, false);
	}

	@Override
	public void setListener(ThreadTitleListener listener) {
		this.listener = listener;
	}
}
