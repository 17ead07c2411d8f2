/*
 * Saves the button's new checked state under the "automaticLogon" preference each time it changes.
 */
package app.ui;

import android.widget.CompoundButton;

import app.util.PrefUtils;

public final class AutoLogonListener implements CompoundButton.OnCheckedChangeListener
{
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        int verbose = LoginFragment.DEFAULT_FLAGS;
        PrefUtils.putBoolean("automaticLogon", isChecked);
    }
}
