/*
 * Returns true, which consumes the event, only for a key-down of KEYCODE_HOME; every other key,
 * and the Home key-up, returns false.
 */
package app.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the Home key press while the dialog is shown.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME;
    }
}
