/*
 * Dialog key listener that consumes the Home key's down event and lets every other key and action
 * through.
 */
package app.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class HomeKeyFilter implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialogInterface, int code, KeyEvent event) {
		return event.getAction() == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_HOME;
	}
}
