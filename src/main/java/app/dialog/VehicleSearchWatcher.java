/*
 * Debounces typing in the vehicle search box: each edit reschedules message 3 on the dialog's
 * handler, which reloads from page 1 two seconds after the last change.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class VehicleSearchWatcher implements TextWatcher {
    public final VehicleChooseDialog owner;

    public VehicleSearchWatcher(VehicleChooseDialog vehicleChooseDialog) {
        this.owner = vehicleChooseDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Restart the delayed search so it only runs once typing pauses
        this.owner.handler.removeCallbacksAndMessages(null);
        // Clearing with null drops every pending message on this handler, query replies not yet
        // handled included, not only the earlier search message.
        this.owner.handler.sendEmptyMessageDelayed(3, 2000L);
    }
}
