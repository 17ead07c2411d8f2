/*
 * Clicks a view as soon as it gains focus, but only while the device is in touch mode.
 */
package app.main;

import android.view.View;

public final class FocusClickListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v.isInTouchMode()) {
                v.performClick();
            }
        }
    }
}
